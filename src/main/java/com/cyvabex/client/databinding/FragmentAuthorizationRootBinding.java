/*
 * Holds the sign-in form's views: login and password inputs with their validator layouts, a next
 * button, and forgot-password, login and requirements texts. The public constructor stores each
 * view it is given, and getRoot returns the NestedScrollView root.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout/fragment_authorization_root.
 */
public final class FragmentAuthorizationRootBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final Button bNext;
    public final TextInputEditText etLogin;
    public final TextInputEditText etPassword;
    public final ValidatorTextInputLayout outlinedTextFieldLogin;
    public final ValidatorTextInputLayout outlinedTextFieldPassword;
    public final TextView tvForgotPass;
    public final TextView tvLogin;
    public final TextView tvSeeRequirements;

    /**
     * Does no lookup or null check. etLogin and etPassword share a type, as do the two validator
     * layouts, so swapping arguments would compile but cross-wire the fields.
     */
    public FragmentAuthorizationRootBinding(NestedScrollView rootView, Button bNext, TextInputEditText etLogin, TextInputEditText etPassword, ValidatorTextInputLayout outlinedTextFieldLogin, ValidatorTextInputLayout outlinedTextFieldPassword, TextView tvForgotPass, TextView tvLogin, TextView tvSeeRequirements) {
        this.rootView = rootView;
        this.bNext = bNext;
        this.etLogin = etLogin;
        this.etPassword = etPassword;
        this.outlinedTextFieldLogin = outlinedTextFieldLogin;
        this.outlinedTextFieldPassword = outlinedTextFieldPassword;
        this.tvForgotPass = tvForgotPass;
        this.tvLogin = tvLogin;
        this.tvSeeRequirements = tvSeeRequirements;
    }

    /**
     * Returns the NestedScrollView passed to the constructor, which is the view a fragment would
     * return from onCreateView.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
