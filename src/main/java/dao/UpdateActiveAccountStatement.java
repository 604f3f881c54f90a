/*
 * Sets activeAccount from parameter 1 and activeAccountName from parameter 2 on each row with
 * isActive 1, leaving inactive rows untouched.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateActiveAccountStatement extends SharedSQLiteStatement {
    public UpdateActiveAccountStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE account SET activeAccount = ?, activeAccountName = ? WHERE account.isActive = 1";
    }
}
