/*
 * Sets activeAccountName to the single bound value on every row whose isActive is 1; if no row
 * matches, nothing changes.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateActiveAccountNameStatement extends SharedSQLiteStatement {
    public UpdateActiveAccountNameStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE account SET activeAccountName = ? WHERE account.isActive = 1";
    }
}
