/*
 * Holds the logins screen's views: for email and for telephone a row, the current login's TextView
 * and an add TextView, plus a banner ConstraintLayout. Nothing here inflates or looks views up;
 * the caller passes them into the public constructor.
 */
package com.cyvabex.client.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_user_logins_root.
 */
public final class UserLoginsRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout llLoginEmail;
    public final LinearLayout llLoginTelephone;
    public final ConstraintLayout loginsBanner;
    public final TextView tvAddLoginEmail;
    public final TextView tvAddLoginTelephone;
    public final TextView tvLoginEmail;
    public final TextView tvLoginTelephone;

    /**
     * Email comes before telephone in each pair of parameters; the four TextViews share one type,
     * so a swapped order compiles and shows the wrong text.
     */
    public UserLoginsRootBinding(ConstraintLayout rootView, LinearLayout llLoginEmail, LinearLayout llLoginTelephone, ConstraintLayout loginsBanner, TextView tvAddLoginEmail, TextView tvAddLoginTelephone, TextView tvLoginEmail, TextView tvLoginTelephone) {
        this.rootView = rootView;
        this.llLoginEmail = llLoginEmail;
        this.llLoginTelephone = llLoginTelephone;
        this.loginsBanner = loginsBanner;
        this.tvAddLoginEmail = tvAddLoginEmail;
        this.tvAddLoginTelephone = tvAddLoginTelephone;
        this.tvLoginEmail = tvLoginEmail;
        this.tvLoginTelephone = tvLoginTelephone;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
