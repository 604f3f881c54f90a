package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetActiveAccountStatement extends SharedSQLiteStatement {
    public SetActiveAccountStatement(RoomDatabase __db) {
        super(__db);
    }

    // Marks the account with the given id active and every other account inactive.
    @Override
    public final String createQuery() {
        // The single placeholder is bound by setActiveAccount, and the statement touches every row
        // in the table.
        return "UPDATE account SET isActive = CASE id WHEN ? THEN 1 ELSE 0 END";
    }
}
