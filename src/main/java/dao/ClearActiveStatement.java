/*
 * Sets isActive to 0 on every account row, with no WHERE clause, for
 * AccountDaoImpl.clearActiveAccounts.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearActiveStatement extends SharedSQLiteStatement {
    public ClearActiveStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE account SET isActive = 0";
    }
}
