/*
 * Overwrites name with the bound value on every row where isActive is 1; AccountDaoImpl.updateName
 * runs it.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateNameStatement extends SharedSQLiteStatement {
    public UpdateNameStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE account SET name = ? WHERE account.isActive = 1";
    }
}
