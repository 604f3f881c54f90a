/*
 * Holds the account screen's views: a card for a new user and one for an existing user, a logo,
 * and two texts. The public constructor stores them as given, and getRoot returns the
 * ConstraintLayout root.
 */
package com.cyvabex.client.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of layout/fragment_account_root.
 */
public final class FragmentAccountRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialCardView cvNewUser;
    public final MaterialCardView cvOldUser;
    public final ImageView ivLogo;
    public final TextView tvAccountUse;
    public final TextView tvTitle;

    /**
     * Assignment only; no argument is checked, so a null view stays null in its field.
     */
    public FragmentAccountRootBinding(ConstraintLayout rootView, MaterialCardView cvNewUser, MaterialCardView cvOldUser, ImageView ivLogo, TextView tvAccountUse, TextView tvTitle) {
        this.rootView = rootView;
        this.cvNewUser = cvNewUser;
        this.cvOldUser = cvOldUser;
        this.ivLogo = ivLogo;
        this.tvAccountUse = tvAccountUse;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
