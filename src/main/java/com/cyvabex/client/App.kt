/*
 * Sets up the application at startup and holds app-wide state. onCreate initializes Firebase,
 * stores the instance, registers a network callback and records the networks present now, builds
 * the Room database with its migrations, then creates the reminder channel and schedules the
 * reminders. Prefs reads and writes plain values and JSON-encoded maps and sets in the default
 * SharedPreferences. Every Prefs method reaches the Application through the instance field, so
 * none may run before onCreate sets it. The companion object keeps process-wide flags and strings
 * for other parts of the program.
 */
package com.cyvabex.client

import android.app.Application
import android.content.SharedPreferences
import android.net.NetworkRequest
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyvabex.client.data.AppDatabase
import com.cyvabex.client.util.NetworkManager
import com.cyvabex.client.util.scheduleMetragesReminders
import com.google.firebase.FirebaseApp
import java.lang.reflect.Type
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import database.DatabaseHolder

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // Must be set before the next line and the database builder, because both get the context
        // through Prefs.getInstance(), and reading the lateinit field earlier throws.
        instance = this
        sharedPrefs = Prefs.getInstance().getSharedPreferences("sharedPrefs", MODE_PRIVATE)

        val networkCallback = NetworkManager.networkCallback
        // From API 26 the callback follows only the default network; older versions register for
        // every network that matches an empty request.
        if (Build.VERSION.SDK_INT >= 26) {
            NetworkManager.connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            NetworkManager.connectivityManager
                .registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        }
        val allNetworks = NetworkManager.connectivityManager.allNetworks
        val networks = NetworkManager.networks
        // Adds every network whose handle is not known yet
        for (network in allNetworks) {
            // Handles are compared rather than Network objects, so no handle is added twice. For
            // example, with the list holding handle 100 and allNetworks returning 100 and 101,
            // only 101 is appended.
            if (networks.none { NetworkManager.networkHandle(it) == NetworkManager.networkHandle(network) }) {
                networks.add(network)
            }
        }
        // Availability starts from what was found here, and an empty list marks the network as
        // unavailable.
        NetworkManager.setNetworkAvailable(networks.isNotEmpty())

        // Builds the Room database; an install of an older version steps up through the migrations
        DatabaseHolder.db = Room.databaseBuilder(Prefs.getInstance(), AppDatabase::class.java, "104mobile-database")
            .addMigrations(
                DatabaseHolder.FirstMigration,
                DatabaseHolder.SecondMigration,
                DatabaseHolder.ThirdMigration,
                DatabaseHolder.FourthMigration,
                DatabaseHolder.FifthMigration,
                DatabaseHolder.SixthMigration,
                DatabaseHolder.SeventhMigration,
                DatabaseHolder.EighthMigration,
                DatabaseHolder.NinthMigration,
                DatabaseHolder.TenthMigration,
                DatabaseHolder.EleventhMigration,
                DatabaseHolder.TwelfthMigration,
                DatabaseHolder.ThirteenthMigration,
            )
            .build()

        // The channel the monthly meter-reading reminder posts on, and the reminder's alarms
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("111", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(getString(R.string.metrages_remind_channel))
                .build()
        )
        scheduleMetragesReminders(this)
    }

    /**
     * Every method here uses the default SharedPreferences, not the "sharedPrefs" file opened in
     * onCreate.
     */
    object Prefs {
        fun getInstance(): App {
            return instance
        }

        fun getPhotosForWatching(): MutableMap<String, String?> {
            val prefs = PreferenceManager.getDefaultSharedPreferences(getInstance())
            val gson = Gson()
            val photosForWatchingJson = prefs.getString("photosForWatching", null)
            val type: Type = object : TypeToken<MutableMap<String, String?>>() {}.type
            // Gson returns null for a null string, so a missing "photosForWatching" key gives a
            // new empty mutable map.
            return gson.fromJson(photosForWatchingJson, type) ?: mutableMapOf()
        }

        fun savePhotosForWatching(photosForWatching: MutableMap<String, String?>) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(getInstance())
            val editor = prefs.edit()
            val gson = Gson()
            val json = gson.toJson(photosForWatching)
            editor.putString("photosForWatching", json)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
        }

        fun getDisplayedNotificationIds(): LinkedHashSet<Long> {
            val ids = LinkedHashSet<Long>()
            val prefs = PreferenceManager.getDefaultSharedPreferences(getInstance())
            val gson = Gson()
            val notificationIdsJson = prefs.getString("idOfDisplayedNotifications", null)
            // The JSON is parsed into a HashSet, and null entries are dropped while copying. The
            // LinkedHashSet therefore keeps the HashSet's iteration order, not the order in the
            // stored JSON.
            val type: Type = object : TypeToken<java.util.HashSet<Long?>?>() {}.type
            val notificationIds = gson.fromJson<Set<Long?>>(notificationIdsJson, type)
            // A missing key or an empty array gives an empty set.
            if (notificationIds?.isNotEmpty() == true) {
                for (notificationId in notificationIds) {
                    notificationId?.let {
                        ids.add(it)
                    }
                }
            }
            return ids
        }

        fun removePhotoForWatching(accountAndMeterNo: String) {
            val photosForWatching = getPhotosForWatching()
            // Removing a key that is not there leaves the map unchanged, but the map is still
            // written back.
            photosForWatching.remove(accountAndMeterNo)
            savePhotosForWatching(photosForWatching)
        }

        fun getStringPref(key: String, defaultValue: String?): String? {
            val prefs = PreferenceManager.getDefaultSharedPreferences(getInstance())
            return prefs.getString(key, defaultValue)
        }

        fun putStringPref(key: String, value: String?) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(getInstance())
            val editor = prefs.edit()
            editor.putString(key, value)
            editor.apply()
        }

        fun getBooleanPref(key: String): Boolean {
            val prefs = PreferenceManager.getDefaultSharedPreferences(getInstance())
            // A key that is absent reads as false.
            return prefs.getBoolean(key, false)
        }

        fun putBooleanPref(key: String, value: Boolean) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(getInstance())
            val editor = prefs.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }

        fun getShownNotifIds(): MutableSet<Int> {
            val prefs = PreferenceManager.getDefaultSharedPreferences(getInstance())
            val gson = Gson()
            val shownNotifIdsJson = prefs.getString("shownNotifIds", null)
            val type: Type = object : TypeToken<MutableSet<Int?>>() {}.type
            // With nothing stored, this returns a new empty mutable set.
            return gson.fromJson(shownNotifIdsJson, type) ?: mutableSetOf()
        }

    }

    companion object {
        var flagX = false
        var flagY = false

        @Volatile
        var atomicFlagD = AtomicBoolean(false)

        // Set while the app works without its backend; the offline layout then stays on screen
        val isOfflineMode = AtomicBoolean(false)

        @JvmField
        val sharedFlag = AtomicBoolean(false)

        // Set once this run has registered the push token with the backend
        var pushTokenSendingFlag = false

        @JvmField
        var notificationReceived = false

        // The login and signature of the last confirmed OTP
        var logonName = ""
        var signature = ""

        /**
         * Opened in onCreate as the private "sharedPrefs" file; since it is lateinit, reading it
         * before then throws.
         */
        @Volatile
        lateinit var sharedPrefs: SharedPreferences
        /**
         * Assigned right after Firebase is initialized in onCreate; everything in Prefs depends on
         * it.
         */
        lateinit var instance: App
        var textZ: String = ""
        var textB = ""
    }

}
