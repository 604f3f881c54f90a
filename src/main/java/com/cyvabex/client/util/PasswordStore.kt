/*
 * Stores passwords keyed by number as one Gson JSON map under a single key in encrypted
 * preferences. The in-memory cache is loaded once, and savePassword updates it and rewrites the
 * whole map, while hasPassword rereads the stored map instead of using the cache.
 */
package com.cyvabex.client.util

import com.cyvabex.client.common.prefs.LocalPrefs
import com.cyvabex.client.common.prefs.StringMapTypeToken

object PasswordStore {
    private val prefsHolder = LocalPrefs.GsonHolder()
    /**
     * Filled once when the object is first accessed.
     */
    val passwordCache: HashMap<String, String> = loadPasswords()

    // A new password for this number replaces the stored one, so a changed password is followed.
    fun savePassword(
        number: Int,
        password: String,
    ) {
        val key = number.toString()
        passwordCache.apply {
            put(
                key,
                password,
            )
            savePasswords(this)
        }
    }

    fun hasPassword(number: Int): Boolean =
        !loadPasswords()[number.toString()].isNullOrEmpty()

    fun loadPasswords(): HashMap<String, String> {
        val prefs = LocalPrefs.createEncryptedPrefs()
        // The holder's text is used when createEncryptedPrefs returns null or the key is absent.
        var json = prefsHolder.text
        prefs?.apply {
            json = getString("secret_shared_prefs_key", json) ?: json
        }
        return prefsHolder.gson.fromJson(
            json,
            StringMapTypeToken().type,
        )
            ?: hashMapOf()
    }

    fun savePasswords(passwords: HashMap<String, String>) {
        val prefs = LocalPrefs.createEncryptedPrefs()
        // With no encrypted prefs nothing is written, so a saved password lives only in the cache.
        prefs?.apply {
            edit().putString("secret_shared_prefs_key", prefsHolder.gson.toJson(passwords)).apply()
        }
    }
}
