package dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.cyvabex.client.data.model.Account;

import m1.f_2;

/**
 * Deletes by id only. An id with no matching row deletes nothing and raises no error.
 */
public final class DeleteAccountAdapter extends e_2 {
    public final void d(f_2 statement, Object o) {
        statement.C(1, ((Account) o).getId());
    }

    public DeleteAccountAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "DELETE FROM `Account` WHERE `id` = ?";
    }
}
