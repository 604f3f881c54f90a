/*
 * Wraps the layout shown after a personal account is added: a ConstraintLayout root, a button, an
 * image view and four text views. The one-argument inflate delegates to the three-argument one,
 * which inflates the tree and hands it to bind, and bind checks every view before constructing the
 * binding. The constructor is public, so code that builds an instance directly gets none of bind's
 * null checks.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_success_added_personal_account_root.
 */
public final class FragmentSuccessAddedPersonalAccountRootBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the view it was given.
     */
    private final ConstraintLayout rootView;
    public final Button bNext;
    public final ImageView ivRenameAccount;
    public final TextView tvAddAccount;
    public final TextView tvAddress;
    public final TextView tvPersonalAccount;
    public final TextView tvPersonalNumber;

    /**
     * Stores the given views as they are, with no checks. Prefer bind when the views come from the
     * inflated layout.
     */
    public FragmentSuccessAddedPersonalAccountRootBinding(ConstraintLayout rootView, Button bNext, ImageView ivRenameAccount, TextView tvAddAccount, TextView tvAddress, TextView tvPersonalAccount, TextView tvPersonalNumber) {
        this.rootView = rootView;
        this.bNext = bNext;
        this.ivRenameAccount = ivRenameAccount;
        this.tvAddAccount = tvAddAccount;
        this.tvAddress = tvAddress;
        this.tvPersonalAccount = tvPersonalAccount;
        this.tvPersonalNumber = tvPersonalNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). The result has no parent, so the caller must add
     * getRoot to a container itself.
     */
    @NonNull
    public static FragmentSuccessAddedPersonalAccountRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is added with parent.addView
     * after an unattached inflate. The unattached inflate returns the layout's root rather than
     * parent.
     */
    @NonNull
    public static FragmentSuccessAddedPersonalAccountRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_success_added_personal_account_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the six child views in field order and throws a NullPointerException with the
     * resource name of the first missing one, so a partial layout never yields a binding.
     */
    @NonNull
    public static FragmentSuccessAddedPersonalAccountRootBinding bind(@NonNull View rootView) {
        Button bNext = ViewBindings.findChildViewById(rootView, R.id.b_next);
        if (bNext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b_next));
        }
        ImageView ivRenameAccount = ViewBindings.findChildViewById(rootView, R.id.iv_rename_account);
        if (ivRenameAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_rename_account));
        }
        TextView tvAddAccount = ViewBindings.findChildViewById(rootView, R.id.tv_add_account);
        if (tvAddAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_add_account));
        }
        TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tv_address);
        if (tvAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_address));
        }
        TextView tvPersonalAccount = ViewBindings.findChildViewById(rootView, R.id.tv_personal_account);
        if (tvPersonalAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_personal_account));
        }
        TextView tvPersonalNumber = ViewBindings.findChildViewById(rootView, R.id.tv_personal_number);
        if (tvPersonalNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_personal_number));
        }
        // The cast makes a root that is not a ConstraintLayout fail with ClassCastException, and
        // only after all six lookups have passed.
        return new FragmentSuccessAddedPersonalAccountRootBinding((ConstraintLayout) rootView, bNext, ivRenameAccount, tvAddAccount, tvAddress, tvPersonalAccount, tvPersonalNumber);
    }
}
