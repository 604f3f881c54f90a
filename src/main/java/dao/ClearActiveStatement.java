package dao;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Sets isActive to 0 on every row. With no WHERE clause, all accounts are cleared.
 */
public final class ClearActiveStatement extends q_2 {
    public ClearActiveStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "UPDATE account SET isActive = 0";
    }
}
