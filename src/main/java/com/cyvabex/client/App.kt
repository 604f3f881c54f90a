package com.cyvabex.client

import android.app.Application
import android.content.SharedPreferences
import android.net.NetworkRequest
import android.os.Build
import android.preference.PreferenceManager
import androidx.room.RoomDatabase
import androidx.room.p_2
import androidx.room.s_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyvabex.client.data.AppDatabase
import com.cyvabex.client.util.NetworkManager
import java.lang.reflect.Type
import java.util.BitSet
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import storage.DatabaseHolder
import n1.c
import y4.e_2

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        e_2.e(this)
        instance = this
        // This named private file differs from the default preferences used by every Prefs helper.
        sharedPrefs = Prefs.getInstance().getSharedPreferences("sharedPrefs", MODE_PRIVATE)

        val networkCallback = NetworkManager.networkCallback
        // API 26 and later track only the default network; older versions register a request built
        // with no added criteria.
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
            if (networks.none { NetworkManager.networkHandle(it) == NetworkManager.networkHandle(network) }) {
                networks.add(network)
            }
        }
        // Availability reflects the list after seeding, so an empty list marks the network as
        // unavailable.
        NetworkManager.setNetworkAvailable(networks.isNotEmpty())

        // Creates the generated AppDatabase implementation and wires it to its configuration
        val app = Prefs.getInstance()
        val mode = RoomDatabase.JournalMode.AUTOMATIC
        val migrationContainer = RoomDatabase.b_2()
        val migrations = arrayOf<k1.b_2>(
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
        val migrationVersions = HashSet<Any>()
        for (migration in migrations) {
            migrationVersions.add(migration.a)
            migrationVersions.add(migration.b)
        }
        migrationContainer.a(*migrations)
        val executor = j.a_2.w
        val openHelperFactory = c()
        val configuration = androidx.room.c(
            app,
            "104mobile-database",
            openHelperFactory,
            migrationContainer,
            mode.resolve(app),
            executor,
            executor,
            true,
        )
        val databasePackage = AppDatabase::class.java.getPackage().name
        val canonicalName = AppDatabase::class.java.canonicalName
        // For com.cyvabex.client.data.AppDatabase this gives AppDatabase_Impl, loaded as
        // com.cyvabex.client.data.AppDatabase_Impl; a nested Outer.Inner would become
        // Outer_Inner_Impl.
        val implName = (if (databasePackage.isNotEmpty()) canonicalName.substring(databasePackage.length + 1) else canonicalName)
            .replace('.', '_') + "_Impl"
        // Failure to find, access or construct the generated class aborts startup with a
        // RuntimeException.
        val implementation: Any = try {
            Class.forName(
                if (databasePackage.isEmpty()) implName else "$databasePackage.$implName",
                true,
                AppDatabase::class.java.classLoader,
            ).newInstance()
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(
                "cannot find implementation for " + AppDatabase::class.java.canonicalName + ". " +
                    implName + " does not exist"
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot access the constructor" + AppDatabase::class.java.canonicalName)
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to create an instance of " + AppDatabase::class.java.canonicalName)
        }
        val database = implementation as RoomDatabase
        // Later steps read database.d, so it must be assigned before the spec, copy helper and
        // journal setup below.
        database.d = database.d(configuration)

        val requiredAutoMigrationSpecs = database.f()
        val usedAutoMigrationSpecs = BitSet()
        val autoMigrationSpecs = configuration.f
        // Each required spec class is matched against provided specs from the last one down, so
        // the last assignable instance wins; no match throws.
        for (required in requiredAutoMigrationSpecs) {
            val specClass = required as Class<*>
            var specIndex = -1
            for (i in autoMigrationSpecs.size - 1 downTo 0) {
                if (specClass.isAssignableFrom(autoMigrationSpecs[i].javaClass)) {
                    usedAutoMigrationSpecs.set(i)
                    specIndex = i
                    break
                }
            }
            if (specIndex < 0) {
                throw IllegalArgumentException(
                    "A required auto migration spec (" + specClass.canonicalName +
                        ") is missing in the database configuration."
                )
            }
            database.h.put(specClass, autoMigrationSpecs[specIndex] as k1.a_2)
        }
        // Every provided spec must have matched some required class, otherwise startup fails here.
        for (i in autoMigrationSpecs.size - 1 downTo 0) {
            if (!usedAutoMigrationSpecs.get(i)) {
                throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
            }
        }
        // An auto migration is added only when the container has no entry keyed by its a value, so
        // one already registered is kept.
        for (autoMigration in database.e() as List<k1.b_2>) {
            val container = configuration.d
            if (!Collections.unmodifiableMap(container.a).containsKey(autoMigration.a)) {
                container.a(autoMigration)
            }
        }
        val copyOpenHelper = RoomDatabase.m(p_2::class.java, database.d) as p_2?
        if (copyOpenHelper != null) {
            copyOpenHelper.d = configuration
        }
        if ((RoomDatabase.m(androidx.room.a_2::class.java, database.d) as androidx.room.a_2?) != null) {
            database.e!!
            throw NullPointerException()
        }
        // Write-ahead logging is enabled only when the resolved journal mode is
        // WRITE_AHEAD_LOGGING.
        val isWriteAheadLogging = configuration.g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
        database.d.setWriteAheadLoggingEnabled(isWriteAheadLogging)
        database.g = null
        database.b = configuration.h
        database.c_3 = s_2(configuration.i)
        database.f = false

        val requiredTypeConverters = database.g()
        val usedTypeConverters = BitSet()
        val typeConverters = configuration.e
        for (entry in requiredTypeConverters.entries) {
            val ownerClass = entry.key as Class<*>
            for (converterClass in entry.value as List<Class<*>>) {
                // Same search as for specs: scan from the end, the first assignable converter
                // wins, and -1 means missing and throws below.
                var converterIndex = typeConverters.size - 1
                while (true) {
                    if (converterIndex < 0) {
                        converterIndex = -1
                        break
                    }
                    if (converterClass.isAssignableFrom(typeConverters[converterIndex].javaClass)) {
                        usedTypeConverters.set(converterIndex)
                        break
                    }
                    converterIndex--
                }
                if (converterIndex < 0) {
                    throw IllegalArgumentException(
                        "A required type converter (" + converterClass + ") for " +
                            ownerClass.canonicalName + " is missing in the database configuration."
                    )
                }
                database.l.put(converterClass, typeConverters[converterIndex])
            }
        }
        // A provided converter that no required class matched also aborts startup.
        for (i in typeConverters.size - 1 downTo 0) {
            if (!usedTypeConverters.get(i)) {
                val converter = typeConverters[i]
                throw IllegalArgumentException(
                    "Unexpected type converter " + converter +
                        ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder."
                )
            }
        }
        // Assigned only after every check passed, so any failure above stops before appDatabase is
        // set.
        DatabaseHolder.appDatabase = database as AppDatabase
    }

    object Prefs {
        /**
         * Valid only after onCreate has set instance; an earlier call throws because the property
         * is lateinit.
         */
        fun getInstance(): App {
            return instance
        }

        fun getPhotosForWatching(): MutableMap<String, String?> {
            val prefs = PreferenceManager.getDefaultSharedPreferences(getInstance())
            val gson = Gson()
            val photosForWatchingJson = prefs.getString("photosForWatching", null)
            val type: Type = object : TypeToken<MutableMap<String, String?>>() {}.type
            // A missing key gives null JSON, which Gson decodes to null, so an empty map is
            // returned instead.
            return gson.fromJson(photosForWatchingJson, type) ?: mutableMapOf()
        }

        fun savePhotosForWatching(photosForWatching: MutableMap<String, String?>) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(getInstance())
            val editor = prefs.edit()
            val gson = Gson()
            val json = gson.toJson(photosForWatching)
            editor.putString("photosForWatching", json)
            editor.apply()
        }

        fun getDisplayedNotificationIds(): LinkedHashSet<Long> {
            val ids = LinkedHashSet<Long>()
            val prefs = PreferenceManager.getDefaultSharedPreferences(getInstance())
            val gson = Gson()
            val notificationIdsJson = prefs.getString("idOfDisplayedNotifications", null)
            // Null entries are dropped, and a missing or empty value yields an empty set.
            val type: Type = object : TypeToken<java.util.HashSet<Long?>?>() {}.type
            val notificationIds = gson.fromJson<Set<Long?>>(notificationIdsJson, type)
            if (notificationIds?.isNotEmpty() == true) {
                for (notificationId in notificationIds) {
                    notificationId?.let {
                        ids.add(it)
                    }
                }
            }
            return ids
        }

        /**
         * The whole map is reloaded and written back; apply() persists it asynchronously.
         */
        fun removePhotoForWatching(accountAndMeterNo: String) {
            val photosForWatching = getPhotosForWatching()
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
            // Missing keys read as false.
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
            // A missing key yields an empty set rather than null.
            return gson.fromJson(shownNotifIdsJson, type) ?: mutableSetOf()
        }

    }

    companion object {
        var flagX = false
        var flagY = false

        @Volatile
        var atomicFlagD = AtomicBoolean(false)

        @Volatile
        lateinit var sharedPrefs: SharedPreferences
        lateinit var instance: App
        var textZ: String = ""
        var textB = ""
    }

}
