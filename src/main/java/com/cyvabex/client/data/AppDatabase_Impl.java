/*
 * Room implementation of AppDatabase. createOpenHelper builds an open callback at schema version
 * 14. The callback creates the Account and Util tables, stamps room_master_table with the identity
 * hash, and checks both tables column by column against the expected layout. The invalidation
 * tracker watches the same two tables, and clearAllTables empties both in a single transaction.
 * Each DAO getter lazily builds one implementation bound to this database. No migrations,
 * auto-migration specs or type converters are declared.
 */
package com.cyvabex.client.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.AccountDao;
import dao.AccountDaoImpl;
import dao.BiometricDao;
import dao.BiometricDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /** Stored in room_master_table; identifies the schema of version 14 below. */
    private static final String IDENTITY_HASH = "5d1c3b0e7a9f42c68e1b2d4f6a8c0e13";

    /**
     * Null until accountDao() first runs. It is volatile so the unlocked fast-path read sees a
     * fully constructed instance.
     */
    public volatile AccountDaoImpl accountDao;

    /**
     * Cached DAO for utilDao(), created lazily under the same locking scheme as accountDao.
     */
    public volatile BiometricDaoImpl utilDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The same hash is passed as both the identity hash and the legacy hash, so a file stamped
        // by createAllTables passes the identity comparison.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns and their nullability must agree with the Account entries in
                // onValidateSchema. For example, phone has no NOT NULL, so its expected Column has
                // notNull set to false.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `name` TEXT, `isActive` INTEGER NOT NULL, `deviceID` TEXT NOT NULL, `sessionId` TEXT, `activeAccount` TEXT, `activeAccountName` TEXT, `profilePicture` TEXT, `firstName` TEXT, `lastName` TEXT, `middleName` TEXT, `paymentMobilePhone` TEXT, `account_id` TEXT NOT NULL)");
                // phoneNumber is the only key column, which matches the primary-key position 1 it
                // is given during validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Util` (`phoneNumber` TEXT NOT NULL, `isUserGetHome` INTEGER NOT NULL, `isBiometricActive` INTEGER NOT NULL, PRIMARY KEY(`phoneNumber`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, so running
                // creation again overwrites the row instead of adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `Account`");
                _db.execSQL("DROP TABLE IF EXISTS `Util`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored first, and then the invalidation tracker is set up on the
                // same connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks that the stored Account and Util tables match the expected schema
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The initial capacity equals the 15 columns. Each Column gives the name, declared
                // type, not-null flag and primary-key position, where 0 means the column is not
                // part of the key and id is the sole key column at position 1.
                final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(15);
                _columnsAccount.put("id", new TableInfo.Column("id", "INTEGER",
                        true, 1, null, 1));
                _columnsAccount.put("email", new TableInfo.Column("email", "TEXT",
                        true, 0, null, 1));
                _columnsAccount.put("phone", new TableInfo.Column("phone", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("name", new TableInfo.Column("name", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("isActive", new TableInfo.Column("isActive", "INTEGER",
                        true, 0, null, 1));
                _columnsAccount.put("deviceID", new TableInfo.Column("deviceID", "TEXT",
                        true, 0, null, 1));
                _columnsAccount.put("sessionId", new TableInfo.Column("sessionId", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("activeAccount", new TableInfo.Column("activeAccount", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("activeAccountName", new TableInfo.Column("activeAccountName", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("profilePicture", new TableInfo.Column("profilePicture", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("firstName", new TableInfo.Column("firstName", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("lastName", new TableInfo.Column("lastName", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("middleName", new TableInfo.Column("middleName", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("paymentMobilePhone", new TableInfo.Column("paymentMobilePhone", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("account_id", new TableInfo.Column("account_id", "TEXT",
                        true, 0, null, 1));
                // The empty sets mean the expected Account table declares no foreign keys and no
                // indices.
                final HashSet _foreignKeysAccount = new HashSet(0);
                final HashSet _indicesAccount = new HashSet(0);
                final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
                // TableInfo.read loads the layout actually stored in the open database, so the
                // comparison below is made against what exists on disk.
                final TableInfo _existingAccount = TableInfo.read(_db, "Account");
                // On a mismatch, Util is never checked. The message prints both layouts so the
                // differing column can be found.
                if (!_infoAccount.equals(_existingAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "Account(com.cyvabex.client.data.model.Account).\n"
                            + " Expected:\n" + _infoAccount + "\n"
                            + " Found:\n" + _existingAccount);
                }
                // Util gets the same check: three columns, with phoneNumber at primary-key
                // position 1.
                final HashMap<String, TableInfo.Column> _columnsUtil = new HashMap<String, TableInfo.Column>(3);
                _columnsUtil.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT",
                        true, 1, null, 1));
                _columnsUtil.put("isUserGetHome", new TableInfo.Column("isUserGetHome", "INTEGER",
                        true, 0, null, 1));
                _columnsUtil.put("isBiometricActive", new TableInfo.Column("isBiometricActive", "INTEGER",
                        true, 0, null, 1));
                final HashSet _foreignKeysUtil = new HashSet(0);
                final HashSet _indicesUtil = new HashSet(0);
                final TableInfo _infoUtil = new TableInfo("Util", _columnsUtil, _foreignKeysUtil, _indicesUtil);
                final TableInfo _existingUtil = TableInfo.read(_db, "Util");
                if (!_infoUtil.equals(_existingUtil)) {
                    return new RoomOpenHelper.ValidationResult(false, "Util(com.cyvabex.client.data.model.Util).\n"
                            + " Expected:\n" + _infoUtil + "\n"
                            + " Found:\n" + _existingUtil);
                }
                // Reached only when both tables matched their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The context is checked before the helper is built because the SQLite configuration
        // builder requires it.
        final Context context = configuration.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured helper factory opens the database file under the configured name with the
        // validation callback.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(configuration.name).callback(_openCallback).build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so the tracker knows only the two tables named
        // below.
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Account",
                "Util");
    }

    @Override
    public final void clearAllTables() {
        // Rejects a call made on the main thread, because the deletes, checkpoint and VACUUM below
        // run synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so if either fails, both roll back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Account`");
            _db.execSQL("DELETE FROM `Util`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached. The steps after
            // it still run when a delete threw.
            super.endTransaction();
            // A full WAL checkpoint moves committed changes into the main database file before
            // space is reclaimed. The returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so when this call is nested in an outer
            // transaction the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs a type converter, so each maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AccountDao.class, Collections.emptyList());
        _typeConvertersMap.put(BiometricDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty set: no auto-migration specs are required.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared. Arrays.asList() with no arguments returns an empty,
        // fixed-size list.
        return Arrays.asList();
    }

    @Override
    public final AccountDao accountDao() {
        // Double-checked locking. The volatile read skips the lock once the DAO exists, and the
        // second null check under the lock stops two threads from each constructing one.
        if (accountDao != null) {
            return accountDao;
        } else {
            synchronized(this) {
                if(accountDao == null) {
                    accountDao = new AccountDaoImpl(this);
                }
                return accountDao;
            }
        }
    }

    @Override
    public final BiometricDao utilDao() {
        // Same lazy pattern as accountDao(): it checks utilDao and then synchronizes on this
        // database object before creating it.
        if (utilDao != null) {
            return utilDao;
        } else {
            synchronized(this) {
                if(utilDao == null) {
                    utilDao = new BiometricDaoImpl(this);
                }
                return utilDao;
            }
        }
    }
}
