package dao;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Updates the name column of active rows, and other rows stay unchanged.
 */
public final class UpdateNameStatement extends q_2 {
    public UpdateNameStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "UPDATE account SET name = ? WHERE account.isActive = 1";
    }
}
