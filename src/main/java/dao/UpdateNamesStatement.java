/*
 * Sets firstName, lastName and middleName from parameters 1 to 3 on active rows, leaving
 * paymentMobilePhone and profilePicture as they were.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateNamesStatement extends SharedSQLiteStatement {
    public UpdateNamesStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE account SET firstName = ?, lastName = ?, middleName = ? WHERE account.isActive = 1";
    }
}
