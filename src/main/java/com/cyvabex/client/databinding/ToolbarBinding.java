/*
 * Holds the views of an accounts sheet: the active account's avatar, name and phone, a
 * RecyclerView of accounts, rows to add or edit an account and to sign out, a close icon and a
 * divider. The root is a NestedScrollView, so the whole sheet scrolls as one. The class has no
 * inflate or bind: the caller finds each view and passes it to the constructor.
 */
package com.cyvabex.client.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_bottom_accounts_root.
 */
public final class ToolbarBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final LinearLayout addAccount;
    public final LinearLayout editAccount;
    public final ImageView ivAccountsClose;
    public final ImageView ivAvatarActiveAccount;
    public final LinearLayout linearLayout8;
    public final RecyclerView rvAccounts;
    public final LinearLayout signOut;
    public final TextView tvNameActiveAccount;
    public final TextView tvPhoneActiveAccount;
    public final View vLine;

    /**
     * Arguments follow the field order; swapping two of the LinearLayouts or the two TextViews
     * would still compile and bind the wrong rows.
     */
    public ToolbarBinding(NestedScrollView rootView, LinearLayout addAccount, LinearLayout editAccount, ImageView ivAccountsClose, ImageView ivAvatarActiveAccount, LinearLayout linearLayout8, RecyclerView rvAccounts, LinearLayout signOut, TextView tvNameActiveAccount, TextView tvPhoneActiveAccount, View vLine) {
        this.rootView = rootView;
        this.addAccount = addAccount;
        this.editAccount = editAccount;
        this.ivAccountsClose = ivAccountsClose;
        this.ivAvatarActiveAccount = ivAvatarActiveAccount;
        this.linearLayout8 = linearLayout8;
        this.rvAccounts = rvAccounts;
        this.signOut = signOut;
        this.tvNameActiveAccount = tvNameActiveAccount;
        this.tvPhoneActiveAccount = tvPhoneActiveAccount;
        this.vLine = vLine;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
