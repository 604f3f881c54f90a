package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.o_2;
import androidx.room.q_2;

import com.cyvabex.client.data.model.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import m1.f_2;

/**
 * Room DAO for the account table. Every statement object is built once in the constructor and
 * reused by each call, so these holders must carry no state beyond their bound arguments.
 */
public final class AccountDaoImpl implements AccountDao {
    public final RoomDatabase __db;
    public final DeleteAccountAdapter deleteAccountAdapter;
    public final SetActiveAccountStatement setActiveAccountStatement;
    public final InsertAccountAdapter insertAccountAdapter;
    public final ClearActiveStatement clearActiveStatement;
    public final ClearSessionStatement clearSessionStatement;
    public final UpdateActiveAccountStatement updateActiveAccountStatement;
    public final UpdateActiveAccountNameStatement updateActiveAccountNameStatement;
    public final UpdateSessionIdStatement updateSessionIdStatement;
    public final UpdateProfileStatement updateProfileStatement;
    public final UpdateNamesStatement updateNamesStatement;
    public final UpdateNameStatement updateNameStatement;
    public final UpdatePhoneStatement updatePhoneStatement;
    public final UpdateEmailStatement updateEmailStatement;

    /**
     * All statement holders share the one database passed here, and none of them is created
     * lazily.
     */
    public AccountDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.insertAccountAdapter = new InsertAccountAdapter(__db);
        this.deleteAccountAdapter = new DeleteAccountAdapter(__db);
        this.setActiveAccountStatement = new SetActiveAccountStatement(__db);
        this.clearActiveStatement = new ClearActiveStatement(__db);
        this.clearSessionStatement = new ClearSessionStatement(__db);
        this.updateActiveAccountStatement = new UpdateActiveAccountStatement(__db);
        this.updateActiveAccountNameStatement = new UpdateActiveAccountNameStatement(__db);
        this.updateSessionIdStatement = new UpdateSessionIdStatement(__db);
        this.updateProfileStatement = new UpdateProfileStatement(__db);
        this.updateNamesStatement = new UpdateNamesStatement(__db);
        this.updateNameStatement = new UpdateNameStatement(__db);
        this.updatePhoneStatement = new UpdatePhoneStatement(__db);
        this.updateEmailStatement = new UpdateEmailStatement(__db);
    }

    /**
     * Writes the whole account and replaces any row whose id it conflicts with. See
     * InsertAccountAdapter for how an id of 0 is treated.
     */
    @Override
    public final Object insertAccount(final Account account, Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    InsertAccountAdapter adapter = AccountDaoImpl.this.insertAccountAdapter;
                    f_2 _stmt = adapter.a();
                    try {
                        // Binds all fifteen columns from the entity, in the order of the INSERT
                        // column list.
                        adapter.d(_stmt, account);
                        _stmt.t0();
                    } finally {
                        // The statement goes back to its adapter even when binding or running
                        // throws, and before the outer finally runs.
                        adapter.c(_stmt);
                    }
                    // Reached only when the write did not throw. A failed insert skips this, while
                    // i() below still runs.
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on every path, success or failure, so each b() above is paired with
                    // exactly one i().
                    roomDatabase.i();
                }
            }
        }, continuation);
    }

    /**
     * Deletes by id alone. The other fields of the passed account are not compared.
     */
    @Override
    public final Object deleteAccount(final Account account, Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    DeleteAccountAdapter adapter = AccountDaoImpl.this.deleteAccountAdapter;
                    f_2 _stmt = adapter.a();
                    try {
                        adapter.d(_stmt, account);
                        _stmt.p();
                    } finally {
                        adapter.c(_stmt);
                    }
                    // As in insertAccount, this is reached only when the delete did not throw.
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row in no defined order. An empty table yields an empty list, never null.
     */
    @Override
    public final Object getAllAccounts(Continuation<? super List<Account>> continuation) {
        // Built per call because it is released in the finally below and cannot be reused
        // afterwards.
        final o_2 _statement = o_2.e("SELECT * FROM account");
        // A fresh signal per call, so cancelling one query leaves any other call untouched.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.b_2.a(this.__db, _cancellationSignal, new Callable<List<Account>>() {
            @Override
            public List<Account> call() {
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                Cursor _cursor = roomDatabase.k(_statement);
                try {
                    // Column positions are looked up by name, so the mapping below does not depend
                    // on the column order in the table.
                    int _cursorIndexOfId = l1.b_2.a(_cursor, "id");
                    int _cursorIndexOfEmail = l1.b_2.a(_cursor, "email");
                    int _cursorIndexOfPhone = l1.b_2.a(_cursor, "phone");
                    int _cursorIndexOfName = l1.b_2.a(_cursor, "name");
                    int _cursorIndexOfIsActive = l1.b_2.a(_cursor, "isActive");
                    int _cursorIndexOfDeviceID = l1.b_2.a(_cursor, "deviceID");
                    int _cursorIndexOfSessionId = l1.b_2.a(_cursor, "sessionId");
                    int _cursorIndexOfActiveAccount = l1.b_2.a(_cursor, "activeAccount");
                    int _cursorIndexOfActiveAccountName = l1.b_2.a(_cursor, "activeAccountName");
                    int _cursorIndexOfProfilePicture = l1.b_2.a(_cursor, "profilePicture");
                    int _cursorIndexOfFirstName = l1.b_2.a(_cursor, "firstName");
                    int _cursorIndexOfLastName = l1.b_2.a(_cursor, "lastName");
                    int _cursorIndexOfMiddleName = l1.b_2.a(_cursor, "middleName");
                    int _cursorIndexOfPaymentMobilePhone = l1.b_2.a(_cursor, "paymentMobilePhone");
                    int _cursorIndexOfAccountId = l1.b_2.a(_cursor, "account_id");
                    // Sized from the row count, so the list does not grow while it is filled.
                    List<Account> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // isActive is stored as an integer, and any nonzero value reads as true. A
                        // NULL string column becomes null, while an empty string stays empty.
                        Account _item = new Account(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail), _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfIsActive) != 0, _cursor.isNull(_cursorIndexOfDeviceID) ? null : _cursor.getString(_cursorIndexOfDeviceID), _cursor.isNull(_cursorIndexOfSessionId) ? null : _cursor.getString(_cursorIndexOfSessionId), _cursor.isNull(_cursorIndexOfActiveAccount) ? null : _cursor.getString(_cursorIndexOfActiveAccount), _cursor.isNull(_cursorIndexOfActiveAccountName) ? null : _cursor.getString(_cursorIndexOfActiveAccountName), _cursor.isNull(_cursorIndexOfProfilePicture) ? null : _cursor.getString(_cursorIndexOfProfilePicture), _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName), _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName), _cursor.isNull(_cursorIndexOfMiddleName) ? null : _cursor.getString(_cursorIndexOfMiddleName), _cursor.isNull(_cursorIndexOfPaymentMobilePhone) ? null : _cursor.getString(_cursorIndexOfPaymentMobilePhone), _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getString(_cursorIndexOfAccountId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement released on every path, including
                    // when mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Makes accountId the only active account. When no row has that id, every account ends up
     * inactive.
     */
    @Override
    public final Object setActiveAccount(final int accountId, Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                q_2 statement = AccountDaoImpl.this.setActiveAccountStatement;
                f_2 _stmt = statement.a();
                // accountId fills the single placeholder in the CASE of SetActiveAccountStatement.
                _stmt.C(1, accountId);
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    _stmt.p();
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                    // The statement is handed back only after i(), on every path.
                    statement.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Afterwards no row has isActive = 1, so getActiveAccount returns null.
     */
    @Override
    public final Object clearActiveAccounts(Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                q_2 statement = AccountDaoImpl.this.clearActiveStatement;
                f_2 _stmt = statement.a();
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    _stmt.p();
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                    statement.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns the first row with isActive = 1, or null when there is none. If several rows are
     * active, the query does not fix which one comes back.
     */
    @Override
    public final Object getActiveAccount(Continuation<? super Account> continuation) {
        final o_2 _statement = o_2.e("SELECT * FROM account WHERE isActive = 1");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.b_2.a(this.__db, _cancellationSignal, new Callable<Account>() {
            @Override
            public Account call() {
                Account accountSecond = null;
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                Cursor _cursor = roomDatabase.k(_statement);
                try {
                    int _cursorIndexOfId = l1.b_2.a(_cursor, "id");
                    int _cursorIndexOfEmail = l1.b_2.a(_cursor, "email");
                    int _cursorIndexOfPhone = l1.b_2.a(_cursor, "phone");
                    int _cursorIndexOfName = l1.b_2.a(_cursor, "name");
                    int _cursorIndexOfIsActive = l1.b_2.a(_cursor, "isActive");
                    int _cursorIndexOfDeviceID = l1.b_2.a(_cursor, "deviceID");
                    int _cursorIndexOfSessionId = l1.b_2.a(_cursor, "sessionId");
                    int _cursorIndexOfActiveAccount = l1.b_2.a(_cursor, "activeAccount");
                    int _cursorIndexOfActiveAccountName = l1.b_2.a(_cursor, "activeAccountName");
                    int _cursorIndexOfProfilePicture = l1.b_2.a(_cursor, "profilePicture");
                    int _cursorIndexOfFirstName = l1.b_2.a(_cursor, "firstName");
                    int _cursorIndexOfLastName = l1.b_2.a(_cursor, "lastName");
                    int _cursorIndexOfMiddleName = l1.b_2.a(_cursor, "middleName");
                    int _cursorIndexOfPaymentMobilePhone = l1.b_2.a(_cursor, "paymentMobilePhone");
                    int _cursorIndexOfAccountId = l1.b_2.a(_cursor, "account_id");
                    // Only the first row is read. Any further active rows are ignored.
                    if (_cursor.moveToFirst()) {
                        accountSecond = new Account(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail), _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfIsActive) != 0, _cursor.isNull(_cursorIndexOfDeviceID) ? null : _cursor.getString(_cursorIndexOfDeviceID), _cursor.isNull(_cursorIndexOfSessionId) ? null : _cursor.getString(_cursorIndexOfSessionId), _cursor.isNull(_cursorIndexOfActiveAccount) ? null : _cursor.getString(_cursorIndexOfActiveAccount), _cursor.isNull(_cursorIndexOfActiveAccountName) ? null : _cursor.getString(_cursorIndexOfActiveAccountName), _cursor.isNull(_cursorIndexOfProfilePicture) ? null : _cursor.getString(_cursorIndexOfProfilePicture), _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName), _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName), _cursor.isNull(_cursorIndexOfMiddleName) ? null : _cursor.getString(_cursorIndexOfMiddleName), _cursor.isNull(_cursorIndexOfPaymentMobilePhone) ? null : _cursor.getString(_cursorIndexOfPaymentMobilePhone), _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getString(_cursorIndexOfAccountId));
                    }
                    return accountSecond;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Sorted by email in ascending order. SQLite places rows with a NULL email first.
     */
    @Override
    public final Object getAccountsSortedByEmail(Continuation<? super List<Account>> continuation) {
        final o_2 _statement = o_2.e("SELECT * FROM account ORDER BY email ASC");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.b_2.a(this.__db, _cancellationSignal, new Callable<List<Account>>() {
            @Override
            public List<Account> call() {
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                Cursor _cursor = roomDatabase.k(_statement);
                try {
                    int _cursorIndexOfId = l1.b_2.a(_cursor, "id");
                    int _cursorIndexOfEmail = l1.b_2.a(_cursor, "email");
                    int _cursorIndexOfPhone = l1.b_2.a(_cursor, "phone");
                    int _cursorIndexOfName = l1.b_2.a(_cursor, "name");
                    int _cursorIndexOfIsActive = l1.b_2.a(_cursor, "isActive");
                    int _cursorIndexOfDeviceID = l1.b_2.a(_cursor, "deviceID");
                    int _cursorIndexOfSessionId = l1.b_2.a(_cursor, "sessionId");
                    int _cursorIndexOfActiveAccount = l1.b_2.a(_cursor, "activeAccount");
                    int _cursorIndexOfActiveAccountName = l1.b_2.a(_cursor, "activeAccountName");
                    int _cursorIndexOfProfilePicture = l1.b_2.a(_cursor, "profilePicture");
                    int _cursorIndexOfFirstName = l1.b_2.a(_cursor, "firstName");
                    int _cursorIndexOfLastName = l1.b_2.a(_cursor, "lastName");
                    int _cursorIndexOfMiddleName = l1.b_2.a(_cursor, "middleName");
                    int _cursorIndexOfPaymentMobilePhone = l1.b_2.a(_cursor, "paymentMobilePhone");
                    int _cursorIndexOfAccountId = l1.b_2.a(_cursor, "account_id");
                    List<Account> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Account _item = new Account(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail), _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfIsActive) != 0, _cursor.isNull(_cursorIndexOfDeviceID) ? null : _cursor.getString(_cursorIndexOfDeviceID), _cursor.isNull(_cursorIndexOfSessionId) ? null : _cursor.getString(_cursorIndexOfSessionId), _cursor.isNull(_cursorIndexOfActiveAccount) ? null : _cursor.getString(_cursorIndexOfActiveAccount), _cursor.isNull(_cursorIndexOfActiveAccountName) ? null : _cursor.getString(_cursorIndexOfActiveAccountName), _cursor.isNull(_cursorIndexOfProfilePicture) ? null : _cursor.getString(_cursorIndexOfProfilePicture), _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName), _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName), _cursor.isNull(_cursorIndexOfMiddleName) ? null : _cursor.getString(_cursorIndexOfMiddleName), _cursor.isNull(_cursorIndexOfPaymentMobilePhone) ? null : _cursor.getString(_cursorIndexOfPaymentMobilePhone), _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getString(_cursorIndexOfAccountId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Changes only rows with isActive = 1. With no active account, nothing is written and no error
     * is raised.
     */
    @Override
    public final Object updateActiveAccount(final String activeAccount, final String accountName, Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                q_2 statement = AccountDaoImpl.this.updateActiveAccountStatement;
                f_2 _stmt = statement.a();
                // A null argument takes the X branch so that o never receives null. Every update
                // below follows the same pattern.
                if (activeAccount == null) {
                    _stmt.X(1);
                } else {
                    // Index 1 is activeAccount and index 2 is activeAccountName, matching the
                    // placeholder order in UpdateActiveAccountStatement.
                    _stmt.o(1, activeAccount);
                }
                if (accountName == null) {
                    _stmt.X(2);
                } else {
                    _stmt.o(2, accountName);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    _stmt.p();
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                    statement.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Sets the session id on the active row only. A null argument goes through the X branch.
     */
    @Override
    public final Object updateSessionId(final String sessionId, Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                q_2 statement = AccountDaoImpl.this.updateSessionIdStatement;
                f_2 _stmt = statement.a();
                if (sessionId == null) {
                    _stmt.X(1);
                } else {
                    _stmt.o(1, sessionId);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    _stmt.p();
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                    statement.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Unlike updateSessionId, this touches every row and writes an empty string rather than NULL,
     * so a later read returns "" and not null.
     */
    @Override
    public final Object clearSessionIds(Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                q_2 statement = AccountDaoImpl.this.clearSessionStatement;
                f_2 _stmt = statement.a();
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    _stmt.p();
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                    statement.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Changes the email of active rows only. Inactive accounts keep theirs.
     */
    @Override
    public final Object updateEmail(final String email, Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                q_2 statement = AccountDaoImpl.this.updateEmailStatement;
                f_2 _stmt = statement.a();
                if (email == null) {
                    _stmt.X(1);
                } else {
                    _stmt.o(1, email);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    _stmt.p();
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                    statement.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Changes the phone of active rows only. Inactive accounts keep theirs.
     */
    @Override
    public final Object updatePhone(final String phone, Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                q_2 statement = AccountDaoImpl.this.updatePhoneStatement;
                f_2 _stmt = statement.a();
                if (phone == null) {
                    _stmt.X(1);
                } else {
                    _stmt.o(1, phone);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    _stmt.p();
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                    statement.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Changes the name column of active rows only. Inactive accounts keep theirs.
     */
    @Override
    public final Object updateName(final String name, Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                q_2 statement = AccountDaoImpl.this.updateNameStatement;
                f_2 _stmt = statement.a();
                if (name == null) {
                    _stmt.X(1);
                } else {
                    _stmt.o(1, name);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    _stmt.p();
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                    statement.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Changes only activeAccountName on active rows. activeAccount itself is left as it is.
     */
    @Override
    public final Object updateActiveAccountName(final String activeAccountName, Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                q_2 statement = AccountDaoImpl.this.updateActiveAccountNameStatement;
                f_2 _stmt = statement.a();
                if (activeAccountName == null) {
                    _stmt.X(1);
                } else {
                    _stmt.o(1, activeAccountName);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    _stmt.p();
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                    statement.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Binds five values in SET order: firstName, lastName, middleName, paymentMobilePhone,
     * profilePicture. Reordering the parameters without changing the SQL would write fields into
     * the wrong columns.
     */
    @Override
    public final Object updateProfile(final String firstName, final String lastName, final String middleName, final String paymentMobilePhone, final String profilePicture, Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                q_2 statement = AccountDaoImpl.this.updateProfileStatement;
                f_2 _stmt = statement.a();
                if (firstName == null) {
                    _stmt.X(1);
                } else {
                    _stmt.o(1, firstName);
                }
                if (lastName == null) {
                    _stmt.X(2);
                } else {
                    _stmt.o(2, lastName);
                }
                if (middleName == null) {
                    _stmt.X(3);
                } else {
                    _stmt.o(3, middleName);
                }
                if (paymentMobilePhone == null) {
                    _stmt.X(4);
                } else {
                    _stmt.o(4, paymentMobilePhone);
                }
                if (profilePicture == null) {
                    _stmt.X(5);
                } else {
                    _stmt.o(5, profilePicture);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    _stmt.p();
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                    statement.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Changes only the three name columns of the active row. Unlike updateProfile,
     * paymentMobilePhone and profilePicture keep their values.
     */
    @Override
    public final Object updateNames(final String firstName, final String lastName, final String middleName, Continuation<? super Unit> continuation) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                q_2 statement = AccountDaoImpl.this.updateNamesStatement;
                f_2 _stmt = statement.a();
                if (firstName == null) {
                    _stmt.X(1);
                } else {
                    _stmt.o(1, firstName);
                }
                if (lastName == null) {
                    _stmt.X(2);
                } else {
                    _stmt.o(2, lastName);
                }
                if (middleName == null) {
                    _stmt.X(3);
                } else {
                    _stmt.o(3, middleName);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.b();
                try {
                    _stmt.p();
                    roomDatabase.l();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.i();
                    statement.c(_stmt);
                }
            }
        }, continuation);
    }
}
