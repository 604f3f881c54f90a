/*
 * Stores app settings in the shared preferences from App.sharedPrefs and exposes them as delegated
 * properties. Each property class ties one key to a getter that returns a fixed default when the
 * key is absent and a setter that goes through edit, so each assignment is one apply. A separate
 * factory builds an AES-256 encrypted store whose master key needs recent user authentication.
 */
package com.cyvabex.client.common.prefs

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.cyvabex.client.App
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import kotlin.reflect.KProperty

object LocalPrefs {
    // Returns null when the encrypted preferences can't be created
    fun createEncryptedPrefs() = try {
        EncryptedSharedPreferences.create(
            App.instance,
            "secret_shared_prefs",
            MasterKey.Builder(App.instance)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .setUserAuthenticationRequired(true, 300)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: Exception) {
        null
    }

    val preferences: SharedPreferences = App.sharedPrefs

    fun edit(block: (SharedPreferences.Editor) -> Unit) {
        // All changes made by block go into one editor and are applied together; apply updates
        // memory at once and writes to disk in the background.
        val editor = preferences.edit()
        block(editor)
        editor.apply()
    }

    class StringProperty(private val key: String) {
        private val defaultValue = ""

        /**
         * The receiver type limits this delegate to properties declared in BaseViewModel types,
         * while the other property classes accept any owner.
         */
        operator fun getValue(thisRef: BaseViewModel, property: KProperty<*>): String {
            // The elvis keeps the result non-null even if getString yields null; with no entry for
            // key the getter returns the empty default.
            return preferences.getString(key, defaultValue) ?: defaultValue
        }

        operator fun setValue(
            thisRef: BaseViewModel,
            property: KProperty<*>,
            value: String
        ) {
            edit { it.putString(key, value) }
        }
    }

    class BooleanProperty(private val key: String) {
        private val defaultValue = false

        operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return preferences.getBoolean(key, defaultValue)
        }

        operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            edit { it.putBoolean(key, value) }
        }
    }

    class LongProperty(private val key: String) {
        private val defaultValue = 0L

        operator fun getValue(thisRef: Any, property: KProperty<*>): Long {
            return preferences.getLong(key, defaultValue)
        }

        operator fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
            edit { it.putLong(key, value) }
        }
    }

    class IntProperty {
        /**
         * The key is fixed, so every IntProperty instance reads and writes the same stored value.
         */
        private val key = "pref_key_otp_error_count"
        private val defaultValue = 0

        operator fun getValue(thisRef: Any, property: KProperty<*>): Int {
            return preferences.getInt(key, defaultValue)
        }

        operator fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            edit { it.putInt(key, value) }
        }
    }

    class GsonHolder {
        val text: String = ""
        val gson: Gson = Gson()
    }
}
