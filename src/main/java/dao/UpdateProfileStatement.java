/*
 * Writes parameters 1 to 5 into firstName, lastName, middleName, paymentMobilePhone and
 * profilePicture on every row whose isActive is 1.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateProfileStatement extends SharedSQLiteStatement {
    public UpdateProfileStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE account SET firstName = ?, lastName = ?, middleName = ?, paymentMobilePhone = ?, profilePicture = ? WHERE account.isActive = 1";
    }
}
