/*
 * Overwrites phone with the bound value on every row where isActive is 1;
 * AccountDaoImpl.updatePhone runs it.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePhoneStatement extends SharedSQLiteStatement {
    public UpdatePhoneStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE account SET phone = ? WHERE account.isActive = 1";
    }
}
