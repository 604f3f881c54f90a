package dao;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Sets email on active rows only, and inactive accounts stay unchanged.
 */
public final class UpdateEmailStatement extends q_2 {
    public UpdateEmailStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "UPDATE account SET email = ? WHERE account.isActive = 1";
    }
}
