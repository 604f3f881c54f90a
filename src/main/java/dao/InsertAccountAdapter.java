/*
 * Turns an Account into the 15 positional parameters of an insert-or-replace row write.
 * AccountDaoImpl.insertAccount acquires the statement, calls bind with the account, then executes
 * it. Parameter positions follow the column list in createQuery, and AccountDaoImpl reads the
 * columns back into the Account constructor in that same order.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.cyvabex.client.data.model.Account;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertAccountAdapter extends EntityInsertionAdapter {
    /**
     * Casts the untyped argument to Account, so any other type throws ClassCastException; each
     * nullable string getter goes through bindNull because bindString does not accept null.
     */
    public final void bind(SupportSQLiteStatement statement, Object o) {
        Account entity = (Account) o;
        // Position 1 feeds the id slot in createQuery: id 7 writes 7 and, through OR REPLACE,
        // overwrites any existing row 7.
        statement.bindLong(1, entity.getId());
        String email = entity.getEmail();
        if (email == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, email);
        }
        String phone = entity.getPhone();
        if (phone == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, phone);
        }
        String name = entity.getName();
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0, matching the isActive
        // = 1 filters in the update statements.
        statement.bindLong(5, entity.isActive() ? 1 : 0);
        String deviceID = entity.getDeviceID();
        if (deviceID == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, deviceID);
        }
        String sessionId = entity.getSessionId();
        if (sessionId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, sessionId);
        }
        String activeAccount = entity.getActiveAccount();
        if (activeAccount == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, activeAccount);
        }
        String activeAccountName = entity.getActiveAccountName();
        if (activeAccountName == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, activeAccountName);
        }
        String profilePicture = entity.getProfilePicture();
        if (profilePicture == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, profilePicture);
        }
        String firstName = entity.getFirstName();
        if (firstName == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, firstName);
        }
        String lastName = entity.getLastName();
        if (lastName == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, lastName);
        }
        String middleName = entity.getMiddleName();
        if (middleName == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, middleName);
        }
        String paymentMobilePhone = entity.getPaymentMobilePhone();
        if (paymentMobilePhone == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, paymentMobilePhone);
        }
        // account_id is a separate text column, distinct from the integer id bound at position 1.
        String account_id = entity.getAccount_id();
        if (account_id == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, account_id);
        }
    }

    public InsertAccountAdapter(RoomDatabase __db) {
        super(__db);
    }

    // An id of 0 is stored as NULL so SQLite assigns a new one.
    @Override
    public final String createQuery() {
        // OR REPLACE turns a conflict into delete-then-insert, so every column of the old row is
        // replaced by this account's values, nulls included.
        return "INSERT OR REPLACE INTO `Account` (`id`,`email`,`phone`,`name`,`isActive`,`deviceID`,`sessionId`,`activeAccount`,`activeAccountName`,`profilePicture`,`firstName`,`lastName`,`middleName`,`paymentMobilePhone`,`account_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
