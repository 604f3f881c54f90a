package dao;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Sets phone on active rows only, and inactive accounts stay unchanged.
 */
public final class UpdatePhoneStatement extends q_2 {
    public UpdatePhoneStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "UPDATE account SET phone = ? WHERE account.isActive = 1";
    }
}
