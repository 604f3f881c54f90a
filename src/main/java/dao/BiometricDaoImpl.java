/*
 * Implements the BiometricDao suspend functions over Room. Each Kotlin suspend method appears here
 * as a Java method that takes a Continuation and returns Object, and each hands a Callable to
 * CoroutinesRoom.execute. The three reads go through queryFirst, which maps the first row's first
 * column. Both writes run inside a transaction: insert uses an INSERT OR REPLACE adapter, and
 * enable and disable share one UPDATE statement. The constructor builds the adapter and the
 * statement once, and every call reuses them.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvabex.client.data.model.Util;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the Util table, in the form of AccountDaoImpl.
 */
public final class BiometricDaoImpl implements BiometricDao {
    /**
     * The one database that every Callable below queries and opens transactions on.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Util> insertUtilAdapter;
    public final SharedSQLiteStatement setBiometricStatement;

    public BiometricDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // With OR REPLACE, a new row that clashes with a unique constraint replaces the stored one
        // instead of failing the insert.
        this.insertUtilAdapter = new EntityInsertionAdapter<Util>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Util` (`phoneNumber`,`isUserGetHome`,`isBiometricActive`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Util entity) {
                statement.bindString(1, entity.getPhoneNumber());
                // Booleans are stored as integers 1 and 0; the reads at isBiometricActive and
                // isUserGetHome turn any nonzero value back into true.
                statement.bindLong(2, entity.isUserGetHome() ? 1 : 0);
                statement.bindLong(3, entity.isBiometricActive() ? 1 : 0);
            }
        };
        this.setBiometricStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every Util row gets the flag. On an empty table
                // nothing changes, and isBiometricActive keeps returning null until insert has
                // written a row.
                return "UPDATE Util SET isBiometricActive = ?";
            }
        };
    }

    @Override
    public Object getPhoneNumber(Continuation<? super String> continuation) {
        return queryFirst("SELECT phoneNumber FROM Util LIMIT 1", cursor -> cursor.getString(0), continuation);
    }

    @Override
    public Object isBiometricActive(Continuation<? super Boolean> continuation) {
        return queryFirst("SELECT isBiometricActive FROM Util LIMIT 1", cursor -> cursor.getInt(0) != 0, continuation);
    }

    @Override
    public Object isUserGetHome(Continuation<? super Boolean> continuation) {
        return queryFirst("SELECT isUserGetHome FROM Util LIMIT 1", cursor -> cursor.getInt(0) != 0, continuation);
    }

    @Override
    public Object insert(final Util util, Continuation<? super Unit> continuation) {
        // The argument true makes Room run the Callable as a transaction on its transaction
        // executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    insertUtilAdapter.insert(util);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Reached even when the insert throws; setTransactionSuccessful was then
                    // skipped, so the insert is rolled back.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object enableBiometric(Continuation<? super Unit> continuation) {
        return setBiometric(true, continuation);
    }

    @Override
    public Object disableBiometric(Continuation<? super Unit> continuation) {
        return setBiometric(false, continuation);
    }

    /**
     * Shared by enableBiometric and disableBiometric, which differ only in the value bound: true
     * binds 1, false binds 0.
     */
    private Object setBiometric(final boolean active, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Binding happens before the transaction begins because it only fills the compiled
                // statement and does not touch the database.
                SupportSQLiteStatement _stmt = setBiometricStatement.acquire();
                _stmt.bindLong(1, active ? 1 : 0);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction, so the shared statement is handed back only
                    // once it is no longer in use and can serve the next call.
                    setBiometricStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Reads one value from the cursor's current row; the lambdas in the three getters supply it.
     */
    private interface Column<T> {
        T read(Cursor cursor);
    }

    /**
     * The first row's first column, or null when the table is empty or the value is NULL.
     */
    private <T> Object queryFirst(String sql, final Column<T> column, Continuation<? super T> continuation) {
        // The second argument is 0 because the SQL has no placeholders. The query object is
        // released at the end of the Callable, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        // The argument false runs the read without a transaction; the CancellationSignal lets a
        // cancelled coroutine stop the running query.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<T>() {
            @Override
            public T call() {
                Cursor _cursor = __db.query(_statement);
                try {
                    // column.read is called only on a row whose first column is not NULL, so the
                    // lambdas need no null check.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? column.read(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
