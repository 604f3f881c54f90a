package dao;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Placeholders are bound as activeAccount then activeAccountName, and only active rows change.
 */
public final class UpdateActiveAccountStatement extends q_2 {
    public UpdateActiveAccountStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "UPDATE account SET activeAccount = ?, activeAccountName = ? WHERE account.isActive = 1";
    }
}
