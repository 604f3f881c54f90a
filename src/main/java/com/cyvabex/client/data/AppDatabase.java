/*
 * Room database declaration that exposes the Account DAO and a BiometricDao through utilDao().
 */
package com.cyvabex.client.data;

import androidx.room.RoomDatabase;

import dao.AccountDao;
import dao.BiometricDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract AccountDao accountDao();

    public abstract BiometricDao utilDao();
}
