package dao;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Five placeholders in the order updateProfile binds them, applied to active rows only.
 */
public final class UpdateProfileStatement extends q_2 {
    public UpdateProfileStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "UPDATE account SET firstName = ?, lastName = ?, middleName = ?, paymentMobilePhone = ?, profilePicture = ? WHERE account.isActive = 1";
    }
}
