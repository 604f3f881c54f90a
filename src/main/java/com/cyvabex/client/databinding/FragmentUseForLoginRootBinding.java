/*
 * Holds the root ConstraintLayout, a confirm button and two text views as final fields, filled
 * once by the public constructor without any null checks.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_use_for_login_root.
 */
public final class FragmentUseForLoginRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button bConfirm;
    public final TextView tvAddLogin;
    public final TextView tvAddLoginReason;

    public FragmentUseForLoginRootBinding(ConstraintLayout rootView, Button bConfirm, TextView tvAddLogin, TextView tvAddLoginReason) {
        this.rootView = rootView;
        this.bConfirm = bConfirm;
        this.tvAddLogin = tvAddLogin;
        this.tvAddLoginReason = tvAddLoginReason;
    }

    /**
     * Returns the root passed to the constructor, as the ViewBinding interface requires.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
