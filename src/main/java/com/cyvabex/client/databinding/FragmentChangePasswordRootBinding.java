/*
 * Inflates or wraps the change-password screen and finds its save button, its password-generation
 * text and the three password inputs, each an edit text paired with a validating input layout.
 * inflate builds the view tree and hands it to bind. bind looks every id up and only then calls
 * the constructor, so a binding it returns never has a null field. The constructor itself only
 * stores what it is given.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvabex.client.R;
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout/fragment_change_password_root.
 */
public final class FragmentChangePasswordRootBinding implements ViewBinding {
    /**
     * bind casts the given view to ConstraintLayout, so a root of any other type fails there with
     * ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final Button bSave;
    public final TextView tvGeneratePassword;
    public final TextInputEditText etOldPassword;
    public final TextInputEditText etNewPassword;
    public final TextInputEditText etRepeatNewPassword;
    public final ValidatorTextInputLayout otfOldPassword;
    public final ValidatorTextInputLayout otfNewPassword;
    public final ValidatorTextInputLayout otfRepeatNewPassword;

    public FragmentChangePasswordRootBinding(ConstraintLayout rootView, Button bSave, TextView tvGeneratePassword, TextInputEditText etOldPassword, TextInputEditText etNewPassword, TextInputEditText etRepeatNewPassword, ValidatorTextInputLayout otfOldPassword, ValidatorTextInputLayout otfNewPassword, ValidatorTextInputLayout otfRepeatNewPassword) {
        this.rootView = rootView;
        this.bSave = bSave;
        this.tvGeneratePassword = tvGeneratePassword;
        this.etOldPassword = etOldPassword;
        this.etNewPassword = etNewPassword;
        this.etRepeatNewPassword = etRepeatNewPassword;
        this.otfOldPassword = otfOldPassword;
        this.otfNewPassword = otfNewPassword;
        this.otfRepeatNewPassword = otfRepeatNewPassword;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; with true, addView is called on the
     * null parent and throws NullPointerException.
     */
    public static FragmentChangePasswordRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets false because with true it would return parent rather than the layout
        // root, and bind would then search and cast the wrong view. A non-null parent still
        // supplies the root's layout parameters, and attaching, if wanted, is done by hand below.
        View root = inflater.inflate(R.layout.fragment_change_password_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required: a missing one throws, naming its id.
     */
    public static FragmentChangePasswordRootBinding bind(View rootView) {
        // findChildViewById searches the views below rootView, and its result type is inferred
        // from this variable. A view under b_save that is not a Button passes the null check and
        // fails with ClassCastException at this assignment.
        Button bSave = ViewBindings.findChildViewById(rootView, R.id.b_save);
        if (bSave == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b_save));
        }
        // Checks run in the order written and the first miss throws, so if both b_save and
        // et_old_password were absent the message would name only b_save.
        TextView tvGeneratePassword = ViewBindings.findChildViewById(rootView, R.id.tv_generate_password);
        if (tvGeneratePassword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_generate_password));
        }
        TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, R.id.et_old_password);
        if (etOldPassword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_old_password));
        }
        TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, R.id.et_new_password);
        if (etNewPassword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_new_password));
        }
        TextInputEditText etRepeatNewPassword = ViewBindings.findChildViewById(rootView, R.id.et_repeat_new_password);
        if (etRepeatNewPassword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_repeat_new_password));
        }
        ValidatorTextInputLayout otfOldPassword = ViewBindings.findChildViewById(rootView, R.id.otf_old_password);
        if (otfOldPassword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otf_old_password));
        }
        ValidatorTextInputLayout otfNewPassword = ViewBindings.findChildViewById(rootView, R.id.otf_new_password);
        if (otfNewPassword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otf_new_password));
        }
        ValidatorTextInputLayout otfRepeatNewPassword = ViewBindings.findChildViewById(rootView, R.id.otf_repeat_new_password);
        if (otfRepeatNewPassword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otf_repeat_new_password));
        }
        // Arguments follow the constructor's parameter order. The three edit texts share one type,
        // as do the three layouts, so swapping two of them still compiles and binds each view to
        // the other's field.
        return new FragmentChangePasswordRootBinding((ConstraintLayout) rootView, bSave, tvGeneratePassword, etOldPassword, etNewPassword, etRepeatNewPassword, otfOldPassword, otfNewPassword, otfRepeatNewPassword);
    }
}
