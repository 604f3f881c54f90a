package dao;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Writes an empty string, not NULL, to sessionId on every row.
 */
public final class ClearSessionStatement extends q_2 {
    public ClearSessionStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "UPDATE account SET sessionId = ''";
    }
}
