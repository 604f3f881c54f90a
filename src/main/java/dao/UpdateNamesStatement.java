package dao;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Sets the three name columns on active rows, with placeholders ordered first, last, middle.
 */
public final class UpdateNamesStatement extends q_2 {
    public UpdateNamesStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "UPDATE account SET firstName = ?, lastName = ?, middleName = ? WHERE account.isActive = 1";
    }
}
