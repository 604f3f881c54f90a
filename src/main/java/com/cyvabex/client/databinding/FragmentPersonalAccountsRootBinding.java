/*
 * Binds a personal-accounts list screen: a LinearLayout root holding a RecyclerView and an
 * add-account row of an icon and a text. Two inflate overloads funnel into bind. bind checks each
 * of the four ids in turn and throws on the first missing one. A binding obtained through inflate
 * or bind therefore holds only non-null views.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_personal_accounts_root.
 */
public final class FragmentPersonalAccountsRootBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivAddAccount;
    public final LinearLayout llAddAccount;
    public final RecyclerView rvPersonalAccounts;
    public final TextView tvAddAccount;

    /**
     * Public, so direct calls skip bind's checks and may store nulls or mismatched views.
     */
    public FragmentPersonalAccountsRootBinding(LinearLayout rootView, ImageView ivAddAccount, LinearLayout llAddAccount, RecyclerView rvPersonalAccounts, TextView tvAddAccount) {
        this.rootView = rootView;
        this.ivAddAccount = ivAddAccount;
        this.llAddAccount = llAddAccount;
        this.rvPersonalAccounts = rvPersonalAccounts;
        this.tvAddAccount = tvAddAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach. The root then gets no layout params derived from a parent,
     * and whoever adds it to a container supplies them.
     */
    @NonNull
    public static FragmentPersonalAccountsRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalAccountsRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's root rather than the parent,
        // which is what bind requires.
        View root = inflater.inflate(R.layout.fragment_personal_accounts_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPersonalAccountsRootBinding bind(@NonNull View rootView) {
        // Checked in this order; the first absent id throws with its full resource name, and later
        // ids are not examined.
        ImageView ivAddAccount = ViewBindings.findChildViewById(rootView, R.id.iv_add_account);
        if (ivAddAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_add_account));
        }
        LinearLayout llAddAccount = ViewBindings.findChildViewById(rootView, R.id.ll_add_account);
        if (llAddAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_add_account));
        }
        RecyclerView rvPersonalAccounts = ViewBindings.findChildViewById(rootView, R.id.rv_personal_accounts);
        if (rvPersonalAccounts == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_personal_accounts));
        }
        TextView tvAddAccount = ViewBindings.findChildViewById(rootView, R.id.tv_add_account);
        if (tvAddAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_add_account));
        }
        // The cast requires a LinearLayout root, or it throws ClassCastException.
        return new FragmentPersonalAccountsRootBinding((LinearLayout) rootView, ivAddAccount, llAddAccount, rvPersonalAccounts, tvAddAccount);
    }
}
