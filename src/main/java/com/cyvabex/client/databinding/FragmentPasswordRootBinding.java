/*
 * Gathers the six views of a password screen from a LinearLayout root into public final fields.
 * inflate creates the tree from the layout and hands it to bind. bind checks each id in turn
 * before calling the private constructor, so an instance either holds all six views or is never
 * created. getRoot returns the root that bind received.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvabex.client.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout/fragment_password_root.
 */
public final class FragmentPasswordRootBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button bNext;
    public final TextInputEditText etPassword;
    public final ImageView ivBiometric;
    public final TextInputLayout outlinedTextFieldPassword;
    public final TextView tvForgotPass;
    public final TextView tvTitle;

    /**
     * Private; bind is its one caller in this class, so the fields are non-null once set.
     */
    private FragmentPasswordRootBinding(LinearLayout rootView, Button bNext, TextInputEditText etPassword, ImageView ivBiometric, TextInputLayout outlinedTextFieldPassword, TextView tvForgotPass, TextView tvTitle) {
        this.rootView = rootView;
        this.bNext = bNext;
        this.etPassword = etPassword;
        this.ivBiometric = ivBiometric;
        this.outlinedTextFieldPassword = outlinedTextFieldPassword;
        this.tvForgotPass = tvForgotPass;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls addView on it.
     */
    public static FragmentPasswordRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than the parent. The
        // parent is still used to give the root its layout params before the optional addView.
        View root = inflater.inflate(R.layout.fragment_password_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPasswordRootBinding bind(View rootView) {
        // Lookups are scoped to rootView, so the phone screen's binding using the same b_next id
        // does not clash. The first missing view throws and stops the remaining checks.
        Button bNext = ViewBindings.findChildViewById(rootView, R.id.b_next);
        if (bNext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b_next));
        }
        // The result is cast to the declared type. If the view under this id is of another class,
        // the assignment throws ClassCastException rather than yielding null.
        TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, R.id.et_password);
        if (etPassword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_password));
        }
        ImageView ivBiometric = ViewBindings.findChildViewById(rootView, R.id.iv_biometric);
        if (ivBiometric == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_biometric));
        }
        TextInputLayout outlinedTextFieldPassword = ViewBindings.findChildViewById(rootView, R.id.outlinedTextFieldPassword);
        if (outlinedTextFieldPassword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.outlinedTextFieldPassword));
        }
        TextView tvForgotPass = ViewBindings.findChildViewById(rootView, R.id.tv_forgot_pass);
        if (tvForgotPass == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_forgot_pass));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        // Requires the layout's root element to be a LinearLayout; otherwise this cast throws
        // before any binding exists.
        return new FragmentPasswordRootBinding((LinearLayout) rootView, bNext, etPassword, ivBiometric, outlinedTextFieldPassword, tvForgotPass, tvTitle);
    }
}
