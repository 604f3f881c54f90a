/*
 * Overwrites email with the bound value on every row where isActive is 1;
 * AccountDaoImpl.updateEmail runs it.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateEmailStatement extends SharedSQLiteStatement {
    public UpdateEmailStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE account SET email = ? WHERE account.isActive = 1";
    }
}
