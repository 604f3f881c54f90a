/*
 * Writes one fixed sessionId value into every account row, active or not;
 * AccountDaoImpl.clearSessionIds runs it.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearSessionStatement extends SharedSQLiteStatement {
    public ClearSessionStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE account SET sessionId = ''";
    }
}
