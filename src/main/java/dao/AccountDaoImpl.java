/*
 * Reads and writes rows of the account table for suspending Kotlin callers: each method hands a
 * Callable to CoroutinesRoom.execute and returns its result through the continuation. Writes pass
 * the in-transaction flag, open an explicit transaction, bind arguments into a reusable statement
 * held in a field, execute it and release it. Reads acquire a pooled query, walk a cursor into
 * Account objects and close both. All helper statements share the one database given to the
 * constructor. Most updates touch only rows whose isActive is 1, so a row receives them only after
 * setActiveAccount, or an insert with isActive true, has flagged it.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import com.cyvabex.client.data.model.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AccountDaoImpl implements AccountDao {
    /**
     * Database shared by every method and helper statement; it owns the transactions opened below
     * and supplies the dispatchers CoroutinesRoom runs the callables on.
     */
    public final RoomDatabase __db;
    /**
     * Each helper field below wraps one fixed SQL string and is created once, so its statement can
     * be reused across calls through acquire and release.
     */
    public final DeleteAccountAdapter deleteAccountAdapter;
    public final SetActiveAccountStatement setActiveAccountStatement;
    public final InsertAccountAdapter insertAccountAdapter;
    /**
     * clearActiveStatement and setActiveAccountStatement rewrite isActive on every row, and
     * clearSessionStatement touches every row; the other update statements filter on isActive = 1.
     */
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
     * Builds every helper against the same database; the methods below use these fields without
     * null checks, so a new statement type needs both a field and a line here.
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

    @Override
    public final Object insertAccount(final Account account, Continuation<? super Unit> continuation) {
        // The true flag routes the callable to the database's transaction dispatcher, off the
        // calling thread; the coroutine resumes with Unit, or with whatever the callable throws.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                // The transaction makes the insert all-or-nothing: success is flagged only after
                // executeInsert returns, and endTransaction in the outer finally commits or, after
                // an exception, rolls back.
                roomDatabase.beginTransaction();
                try {
                    InsertAccountAdapter adapter = AccountDaoImpl.this.insertAccountAdapter;
                    // acquire hands out the adapter's statement; the inner finally releases it
                    // even when binding or inserting throws, so the next call can take it again.
                    SupportSQLiteStatement _stmt = adapter.acquire();
                    try {
                        // Fills all 15 parameters from the account, in the column order of the
                        // adapter's query.
                        adapter.bind(_stmt, account);
                        // executeInsert returns the new row id, but this method discards it, so a
                        // caller needing an id assigned by SQLite must read the row back.
                        _stmt.executeInsert();
                    } finally {
                        adapter.release(_stmt);
                    }
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAccount(final Account account, Continuation<? super Unit> continuation) {
        // Same transaction shape as insertAccount, but the adapter's statement is a delete keyed
        // only by the account's id.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    DeleteAccountAdapter adapter = AccountDaoImpl.this.deleteAccountAdapter;
                    SupportSQLiteStatement _stmt = adapter.acquire();
                    try {
                        adapter.bind(_stmt, account);
                        // An id that matches no row deletes nothing and raises no error; the
                        // affected-row count is not passed back to the caller.
                        _stmt.executeUpdateDelete();
                    } finally {
                        adapter.release(_stmt);
                    }
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAllAccounts(Continuation<? super List<Account>> continuation) {
        // Acquires a pooled query with zero bind arguments before the coroutine suspends; the
        // callable's finally returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account", 0);
        // Passed to CoroutinesRoom so that cancelling the calling coroutine can also cancel the
        // running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false: a single SELECT needs no transaction, so no transaction is opened inside the
        // callable either.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<Account>>() {
            @Override
            public List<Account> call() {
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                Cursor _cursor = roomDatabase.query(_statement);
                try {
                    // Column positions are looked up by name once, before the loop;
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
                    // column, so these names must match the table exactly.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
                    int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    int _cursorIndexOfActiveAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAccount");
                    int _cursorIndexOfActiveAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAccountName");
                    int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
                    int _cursorIndexOfPaymentMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMobilePhone");
                    int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    // Pre-sized from the row count; an empty table yields an empty list, never
                    // null.
                    List<Account> _result = new ArrayList<>(_cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext both advances to
                    // each row and ends the loop when rows run out.
                    while (_cursor.moveToNext()) {
                        // Arguments follow the Account constructor order, which is the order
                        // InsertAccountAdapter binds; each text column becomes null when SQL NULL,
                        // and isActive is true for any nonzero integer, e.g. 1 gives true and 0
                        // gives false.
                        Account _item = new Account(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail), _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfIsActive) != 0, _cursor.isNull(_cursorIndexOfDeviceID) ? null : _cursor.getString(_cursorIndexOfDeviceID), _cursor.isNull(_cursorIndexOfSessionId) ? null : _cursor.getString(_cursorIndexOfSessionId), _cursor.isNull(_cursorIndexOfActiveAccount) ? null : _cursor.getString(_cursorIndexOfActiveAccount), _cursor.isNull(_cursorIndexOfActiveAccountName) ? null : _cursor.getString(_cursorIndexOfActiveAccountName), _cursor.isNull(_cursorIndexOfProfilePicture) ? null : _cursor.getString(_cursorIndexOfProfilePicture), _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName), _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName), _cursor.isNull(_cursorIndexOfMiddleName) ? null : _cursor.getString(_cursorIndexOfMiddleName), _cursor.isNull(_cursorIndexOfPaymentMobilePhone) ? null : _cursor.getString(_cursorIndexOfPaymentMobilePhone), _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getString(_cursorIndexOfAccountId));
                        _result.add(_item);
                    }
                    // The query has no ORDER BY, so the list follows whatever order SQLite scans
                    // the table in.
                    return _result;
                } finally {
                    // Runs even when mapping a row throws, so the cursor is never left open and
                    // the pooled query always goes back.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object setActiveAccount(final int accountId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Binds the target id at position 1 before opening the transaction; binding
                // changes only the statement, not the database.
                SharedSQLiteStatement statement = AccountDaoImpl.this.setActiveAccountStatement;
                SupportSQLiteStatement _stmt = statement.acquire();
                _stmt.bindLong(1, accountId);
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    // One UPDATE rewrites every row: with ids 1, 2 and 3 and accountId 2, isActive
                    // becomes 0, 1, 0; an id matching no row leaves every row at 0.
                    _stmt.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    // Released after the transaction ends, whether it committed or rolled back, so
                    // the statement is always handed back.
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearActiveAccounts(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Sets isActive to 0 on every row, after which getActiveAccount returns null and
                // the active-only updates match nothing until a row is activated again.
                SharedSQLiteStatement statement = AccountDaoImpl.this.clearActiveStatement;
                // No bind arguments; the statement runs exactly as acquired.
                SupportSQLiteStatement _stmt = statement.acquire();
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getActiveAccount(Continuation<? super Account> continuation) {
        // Matches isActive exactly equal to 1; the writes in this file only ever store 0 or 1 in
        // that column.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account WHERE isActive = 1", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Account>() {
            @Override
            public Account call() {
                // Stays null when no row is active, and that null is what the caller receives.
                Account accountSecond = null;
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                Cursor _cursor = roomDatabase.query(_statement);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
                    int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    int _cursorIndexOfActiveAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAccount");
                    int _cursorIndexOfActiveAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAccountName");
                    int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
                    int _cursorIndexOfPaymentMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMobilePhone");
                    int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    // Only the first row is read; the query has no ORDER BY, so if more than one
                    // row were active, SQLite's scan order decides which one is returned.
                    if (_cursor.moveToFirst()) {
                        accountSecond = new Account(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail), _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfIsActive) != 0, _cursor.isNull(_cursorIndexOfDeviceID) ? null : _cursor.getString(_cursorIndexOfDeviceID), _cursor.isNull(_cursorIndexOfSessionId) ? null : _cursor.getString(_cursorIndexOfSessionId), _cursor.isNull(_cursorIndexOfActiveAccount) ? null : _cursor.getString(_cursorIndexOfActiveAccount), _cursor.isNull(_cursorIndexOfActiveAccountName) ? null : _cursor.getString(_cursorIndexOfActiveAccountName), _cursor.isNull(_cursorIndexOfProfilePicture) ? null : _cursor.getString(_cursorIndexOfProfilePicture), _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName), _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName), _cursor.isNull(_cursorIndexOfMiddleName) ? null : _cursor.getString(_cursorIndexOfMiddleName), _cursor.isNull(_cursorIndexOfPaymentMobilePhone) ? null : _cursor.getString(_cursorIndexOfPaymentMobilePhone), _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getString(_cursorIndexOfAccountId));
                    }
                    // Becomes the suspend function's result, so Kotlin callers see a nullable
                    // Account.
                    return accountSecond;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAccountsSortedByEmail(Continuation<? super List<Account>> continuation) {
        // Sorted by SQLite's default binary comparison: NULL emails come first and uppercase
        // letters sort before lowercase, so 'Z' precedes 'a'.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account ORDER BY email ASC", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<Account>>() {
            @Override
            public List<Account> call() {
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                Cursor _cursor = roomDatabase.query(_statement);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
                    int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    int _cursorIndexOfActiveAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAccount");
                    int _cursorIndexOfActiveAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAccountName");
                    int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
                    int _cursorIndexOfPaymentMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMobilePhone");
                    int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    // Same cursor-to-Account mapping as getAllAccounts; only the row order
                    // differs.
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
     * Writes activeAccount and activeAccountName together in one statement on rows whose isActive
     * is 1; with no active row nothing changes and no error is raised.
     */
    @Override
    public final Object updateActiveAccount(final String activeAccount, final String accountName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SharedSQLiteStatement statement = AccountDaoImpl.this.updateActiveAccountStatement;
                SupportSQLiteStatement _stmt = statement.acquire();
                // bindString does not accept null, so a null argument is bound as SQL NULL
                // instead; the same pattern guards every nullable parameter below.
                if (activeAccount == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, activeAccount);
                }
                if (accountName == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, accountName);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    // Runs in its own transaction, so if it throws, nothing from this update is
                    // kept.
                    _stmt.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Stores the session id only on the active row or rows, leaving the sessionId of inactive
     * accounts as it was.
     */
    @Override
    public final Object updateSessionId(final String sessionId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SharedSQLiteStatement statement = AccountDaoImpl.this.updateSessionIdStatement;
                SupportSQLiteStatement _stmt = statement.acquire();
                if (sessionId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, sessionId);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearSessionIds(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Unlike updateSessionId, this statement has no WHERE clause and resets sessionId
                // on every row, active or not.
                SharedSQLiteStatement statement = AccountDaoImpl.this.clearSessionStatement;
                SupportSQLiteStatement _stmt = statement.acquire();
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Changes email only where isActive is 1; if the target row is not yet active,
     * setActiveAccount must run first or the update matches nothing.
     */
    @Override
    public final Object updateEmail(final String email, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SharedSQLiteStatement statement = AccountDaoImpl.this.updateEmailStatement;
                SupportSQLiteStatement _stmt = statement.acquire();
                if (email == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, email);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Same pattern as updateEmail, applied to the phone column.
     */
    @Override
    public final Object updatePhone(final String phone, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SharedSQLiteStatement statement = AccountDaoImpl.this.updatePhoneStatement;
                SupportSQLiteStatement _stmt = statement.acquire();
                if (phone == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, phone);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Same pattern as updateEmail, applied to the name column; firstName, lastName and middleName
     * are changed by updateNames instead.
     */
    @Override
    public final Object updateName(final String name, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SharedSQLiteStatement statement = AccountDaoImpl.this.updateNameStatement;
                SupportSQLiteStatement _stmt = statement.acquire();
                if (name == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, name);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Changes only activeAccountName on active rows and leaves activeAccount as it was, unlike
     * updateActiveAccount, which sets both.
     */
    @Override
    public final Object updateActiveAccountName(final String activeAccountName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SharedSQLiteStatement statement = AccountDaoImpl.this.updateActiveAccountNameStatement;
                SupportSQLiteStatement _stmt = statement.acquire();
                if (activeAccountName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, activeAccountName);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Binds the five arguments to parameters 1 to 5 in the column order of UpdateProfileStatement;
     * swapping two arguments at the call site writes them to the wrong columns, e.g. a phone
     * passed as profilePicture lands there.
     */
    @Override
    public final Object updateProfile(final String firstName, final String lastName, final String middleName, final String paymentMobilePhone, final String profilePicture, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // acquire hands out the shared statement for binding, and the release in the
                // finally hands it back for the next call.
                SharedSQLiteStatement statement = AccountDaoImpl.this.updateProfileStatement;
                SupportSQLiteStatement _stmt = statement.acquire();
                if (firstName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, firstName);
                }
                if (lastName == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, lastName);
                }
                if (middleName == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, middleName);
                }
                if (paymentMobilePhone == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, paymentMobilePhone);
                }
                if (profilePicture == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, profilePicture);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    // Every active row receives all five values, so a null argument clears that
                    // column instead of keeping its old value.
                    _stmt.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Updates the three name columns the way updateProfile does, but leaves paymentMobilePhone and
     * profilePicture unchanged.
     */
    @Override
    public final Object updateNames(final String firstName, final String lastName, final String middleName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SharedSQLiteStatement statement = AccountDaoImpl.this.updateNamesStatement;
                SupportSQLiteStatement _stmt = statement.acquire();
                if (firstName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, firstName);
                }
                if (lastName == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, lastName);
                }
                if (middleName == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, middleName);
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.__db;
                roomDatabase.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }
}
