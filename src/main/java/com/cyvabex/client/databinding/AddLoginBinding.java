/*
 * Holds the views of the add-login screen: a continue button, email and phone inputs each wrapped
 * in a ValidatorTextInputLayout, and a requirements link. The caller looks each view up and passes
 * it to the public constructor, and getRoot returns the ConstraintLayout it was given.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout/fragment_add_login_root.
 */
public final class AddLoginBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button bContinue;
    public final TextInputEditText etLoginEmail;
    public final TextInputEditText etLoginPhoneNumber;
    public final ValidatorTextInputLayout otfEmail;
    public final ValidatorTextInputLayout otfPhone;
    public final TextView tvSeeRequirements;

    /**
     * Only stores the references: nothing is checked, so a null argument becomes a null field.
     */
    public AddLoginBinding(ConstraintLayout rootView, Button bContinue, TextInputEditText etLoginEmail, TextInputEditText etLoginPhoneNumber, ValidatorTextInputLayout otfEmail, ValidatorTextInputLayout otfPhone, TextView tvSeeRequirements) {
        this.rootView = rootView;
        this.bContinue = bContinue;
        this.etLoginEmail = etLoginEmail;
        this.etLoginPhoneNumber = etLoginPhoneNumber;
        this.otfEmail = otfEmail;
        this.otfPhone = otfPhone;
        this.tvSeeRequirements = tvSeeRequirements;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
