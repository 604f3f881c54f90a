/*
 * Deletes the Account row whose id equals the given entity's id; AccountDaoImpl.deleteAccount
 * binds it and runs executeUpdateDelete.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.cyvabex.client.data.model.Account;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAccountAdapter extends EntityDeletionOrUpdateAdapter {
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Only the id is bound, so the Account's other fields do not affect which row is removed.
        statement.bindLong(1, ((Account) o).getId());
    }

    public DeleteAccountAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Account` WHERE `id` = ?";
    }
}
