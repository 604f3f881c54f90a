/*
 * Holds the root NestedScrollView of the new password layout and six of its views: two
 * TextInputEditText fields, each with its ValidatorTextInputLayout, a next button and the text
 * view tvGeneratePassword. It has no inflate or bind, so the caller must find these views and pass
 * them to the public constructor.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout/fragment_new_password_root.
 */
public final class FragmentNewPasswordRootBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final Button bNext;
    public final TextInputEditText etPassword;
    public final TextInputEditText etRepeatPassword;
    public final ValidatorTextInputLayout outlinedTextFieldPassword;
    public final ValidatorTextInputLayout outlinedTextFieldRepeatPassword;
    public final TextView tvGeneratePassword;

    /**
     * Performs no lookup or null check; every argument is stored as given.
     */
    public FragmentNewPasswordRootBinding(NestedScrollView rootView, Button bNext, TextInputEditText etPassword, TextInputEditText etRepeatPassword, ValidatorTextInputLayout outlinedTextFieldPassword, ValidatorTextInputLayout outlinedTextFieldRepeatPassword, TextView tvGeneratePassword) {
        this.rootView = rootView;
        this.bNext = bNext;
        this.etPassword = etPassword;
        this.etRepeatPassword = etRepeatPassword;
        this.outlinedTextFieldPassword = outlinedTextFieldPassword;
        this.outlinedTextFieldRepeatPassword = outlinedTextFieldRepeatPassword;
        this.tvGeneratePassword = tvGeneratePassword;
    }

    @Override
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView passed to the constructor.
        return rootView;
    }
}
