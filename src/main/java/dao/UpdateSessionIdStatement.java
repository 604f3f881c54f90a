/*
 * Replaces sessionId with the bound value on rows where isActive is 1;
 * AccountDaoImpl.updateSessionId binds it at position 1.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSessionIdStatement extends SharedSQLiteStatement {
    public UpdateSessionIdStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE account SET sessionId = ? WHERE account.isActive = 1";
    }
}
