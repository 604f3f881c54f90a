package dao;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Sets sessionId on active rows only. ClearSessionStatement covers all rows.
 */
public final class UpdateSessionIdStatement extends q_2 {
    public UpdateSessionIdStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "UPDATE account SET sessionId = ? WHERE account.isActive = 1";
    }
}
