package dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.cyvabex.client.data.model.Account;

import m1.f_2;

/**
 * Binds an Account to the fifteen placeholders of the INSERT below. Each bind index equals the
 * column's position in that list, so email, the second column, is bound at 2.
 */
public final class InsertAccountAdapter extends e_2 {
    public final void d(f_2 statement, Object o) {
        // Any object other than an Account fails here with a ClassCastException.
        Account entity = (Account) o;
        statement.C(1, entity.getId());
        String email = entity.getEmail();
        // Each nullable field takes the X branch when null, so o never receives null.
        if (email == null) {
            statement.X(2);
        } else {
            statement.o(2, email);
        }
        String phone = entity.getPhone();
        if (phone == null) {
            statement.X(3);
        } else {
            statement.o(3, phone);
        }
        String name = entity.getName();
        if (name == null) {
            statement.X(4);
        } else {
            statement.o(4, name);
        }
        // Stored as an integer: true binds 1 and false binds 0, matching how reads treat any
        // nonzero value as true.
        statement.C(5, entity.isActive() ? 1 : 0);
        String deviceID = entity.getDeviceID();
        if (deviceID == null) {
            statement.X(6);
        } else {
            statement.o(6, deviceID);
        }
        String sessionId = entity.getSessionId();
        if (sessionId == null) {
            statement.X(7);
        } else {
            statement.o(7, sessionId);
        }
        String activeAccount = entity.getActiveAccount();
        if (activeAccount == null) {
            statement.X(8);
        } else {
            statement.o(8, activeAccount);
        }
        String activeAccountName = entity.getActiveAccountName();
        if (activeAccountName == null) {
            statement.X(9);
        } else {
            statement.o(9, activeAccountName);
        }
        String profilePicture = entity.getProfilePicture();
        if (profilePicture == null) {
            statement.X(10);
        } else {
            statement.o(10, profilePicture);
        }
        String firstName = entity.getFirstName();
        if (firstName == null) {
            statement.X(11);
        } else {
            statement.o(11, firstName);
        }
        String lastName = entity.getLastName();
        if (lastName == null) {
            statement.X(12);
        } else {
            statement.o(12, lastName);
        }
        String middleName = entity.getMiddleName();
        if (middleName == null) {
            statement.X(13);
        } else {
            statement.o(13, middleName);
        }
        String paymentMobilePhone = entity.getPaymentMobilePhone();
        if (paymentMobilePhone == null) {
            statement.X(14);
        } else {
            statement.o(14, paymentMobilePhone);
        }
        String account_id = entity.getAccount_id();
        if (account_id == null) {
            statement.X(15);
        } else {
            statement.o(15, account_id);
        }
    }

    public InsertAccountAdapter(RoomDatabase __db) {
        super(__db);
    }

    // An id of 0 is stored as NULL so SQLite assigns a new one.
    @Override
    public final String b() {
        // OR REPLACE means a row with a matching id is removed and this one is written in its
        // place. No field of the old row survives, including those left null here.
        return "INSERT OR REPLACE INTO `Account` (`id`,`email`,`phone`,`name`,`isActive`,`deviceID`,`sessionId`,`activeAccount`,`activeAccountName`,`profilePicture`,`firstName`,`lastName`,`middleName`,`paymentMobilePhone`,`account_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
