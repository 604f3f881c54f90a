package com.cyvabex.client.data;

import android.content.Context;

import androidx.room.h_2;
import androidx.room.n_2;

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

import m1.c;

/**
 * Rejects opening when the stored Account or Util table differs from the columns listed here. It
 * creates each DAO at most once per database object.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile, so a DAO assigned under the lock is fully visible to threads that read it without
     * locking.
     */
    public volatile AccountDaoImpl accountDao;

    public volatile BiometricDaoImpl utilDao;

    @Override
    public final c d(androidx.room.c configuration) {
        n_2 _openCallback = new n_2(configuration, new n_2.a_2() {
            // Checks that the stored Account and Util tables match the expected schema
            @Override
            public final n_2.b_2 a(n1.a_2 _db) {
                // The capacity of 15 equals the number of Account columns. Adding a column to the
                // model without listing it here makes validation fail.
                final HashMap<String, l1.c.a_2> _columnsAccount = new HashMap<String, l1.c.a_2>(15);
                _columnsAccount.put("id", new l1.c.a_2("id", "INTEGER",
                        true, 1, null, 1));
                _columnsAccount.put("email", new l1.c.a_2("email", "TEXT",
                        true, 0, null, 1));
                _columnsAccount.put("phone", new l1.c.a_2("phone", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("name", new l1.c.a_2("name", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("isActive", new l1.c.a_2("isActive", "INTEGER",
                        true, 0, null, 1));
                _columnsAccount.put("deviceID", new l1.c.a_2("deviceID", "TEXT",
                        true, 0, null, 1));
                _columnsAccount.put("sessionId", new l1.c.a_2("sessionId", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("activeAccount", new l1.c.a_2("activeAccount", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("activeAccountName", new l1.c.a_2("activeAccountName", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("profilePicture", new l1.c.a_2("profilePicture", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("firstName", new l1.c.a_2("firstName", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("lastName", new l1.c.a_2("lastName", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("middleName", new l1.c.a_2("middleName", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("paymentMobilePhone", new l1.c.a_2("paymentMobilePhone", "TEXT",
                        false, 0, null, 1));
                _columnsAccount.put("account_id", new l1.c.a_2("account_id", "TEXT",
                        true, 0, null, 1));
                final HashSet _foreignKeysAccount = new HashSet(0);
                final HashSet _indicesAccount = new HashSet(0);
                final l1.c _infoAccount = new l1.c("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
                final l1.c _existingAccount = l1.c.a(_db, "Account");
                // The whole table description must match. On a mismatch the result carries false
                // and a message holding both the expected and the found layout.
                if (!_infoAccount.equals(_existingAccount)) {
                    return new n_2.b_2("Account(com.cyvabex.client.data.model.Account).\n"
                            + " Expected:\n" + _infoAccount + "\n"
                            + " Found:\n" + _existingAccount, false);
                }
                // Util is compared only after Account has passed, so a failing Account hides any
                // Util mismatch.
                final HashMap<String, l1.c.a_2> _columnsUtil = new HashMap<String, l1.c.a_2>(3);
                _columnsUtil.put("phoneNumber", new l1.c.a_2("phoneNumber", "TEXT",
                        true, 1, null, 1));
                _columnsUtil.put("isUserGetHome", new l1.c.a_2("isUserGetHome", "INTEGER",
                        true, 0, null, 1));
                _columnsUtil.put("isBiometricActive", new l1.c.a_2("isBiometricActive", "INTEGER",
                        true, 0, null, 1));
                final HashSet _foreignKeysUtil = new HashSet(0);
                final HashSet _indicesUtil = new HashSet(0);
                final l1.c _infoUtil = new l1.c("Util", _columnsUtil, _foreignKeysUtil, _indicesUtil);
                final l1.c _existingUtil = l1.c.a(_db, "Util");
                if (!_infoUtil.equals(_existingUtil)) {
                    return new n_2.b_2("Util(com.cyvabex.client.data.model.Util).\n"
                            + " Expected:\n" + _infoUtil + "\n"
                            + " Found:\n" + _existingUtil, false);
                }
                // Both tables matched, so the result carries no message.
                return new n_2.b_2(null, true);
            }
        });
        final Context context = configuration.b;
        // Fails at once when no context is configured, before anything is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Requires the configured helper factory to be set
        ((n1.c) configuration.a).getClass();
        // The false argument is passed unchanged with the context, configured value c and the
        // validation callback.
        return new n1.b_2(context, configuration.c, _openCallback, false);
    }

    @Override
    public final h_2 c() {
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        // These names must stay in step with the two tables validated in d().
        return new h_2(this, _shadowTablesMap, _viewTables, "Account",
                "Util");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> g() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Both DAOs map to empty lists.
        _typeConvertersMap.put(AccountDao.class, Collections.emptyList());
        _typeConvertersMap.put(BiometricDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends k1.a_2>> f() {
        // A new empty set is returned on every call.
        final Set<Class<? extends k1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends k1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<k1.b_2> e() {
        return Arrays.asList();
    }

    @Override
    public final AccountDao accountDao() {
        // The first check avoids locking once the DAO exists. The second check, under the lock,
        // stops two threads from each creating one.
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
        // This follows the same double-checked pattern as accountDao(), with a single instance per
        // database object.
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
