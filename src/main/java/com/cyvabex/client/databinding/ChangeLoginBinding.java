/*
 * Holds the views of the change-login screen. It has the same email and phone inputs as
 * AddLoginBinding, plus a change button and a delete-login link. The caller supplies every view
 * through the public constructor, and getRoot returns the ConstraintLayout root passed in.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout/fragment_change_login_root.
 */
public final class ChangeLoginBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button bChange;
    public final TextInputEditText etLoginEmail;
    public final TextInputEditText etLoginPhoneNumber;
    public final ValidatorTextInputLayout otfEmail;
    public final ValidatorTextInputLayout otfPhone;
    public final TextView tvDeleteLogin;
    public final TextView tvSeeRequirements;

    /**
     * Assignment only, with no lookups or null checks. The argument order must match the parameter
     * list, because several of the parameters share a type and a swap would still compile.
     */
    public ChangeLoginBinding(ConstraintLayout rootView, Button bChange, TextInputEditText etLoginEmail, TextInputEditText etLoginPhoneNumber, ValidatorTextInputLayout otfEmail, ValidatorTextInputLayout otfPhone, TextView tvDeleteLogin, TextView tvSeeRequirements) {
        this.rootView = rootView;
        this.bChange = bChange;
        this.etLoginEmail = etLoginEmail;
        this.etLoginPhoneNumber = etLoginPhoneNumber;
        this.otfEmail = otfEmail;
        this.otfPhone = otfPhone;
        this.tvDeleteLogin = tvDeleteLogin;
        this.tvSeeRequirements = tvSeeRequirements;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
