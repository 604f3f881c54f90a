package dao;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Updates activeAccountName only on rows where isActive is 1.
 */
public final class UpdateActiveAccountNameStatement extends q_2 {
    public UpdateActiveAccountNameStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "UPDATE account SET activeAccountName = ? WHERE account.isActive = 1";
    }
}
