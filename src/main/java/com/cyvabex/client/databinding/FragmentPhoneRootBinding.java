/*
 * Binds a phone-number entry screen with a ConstraintLayout root. Only bind is provided, so
 * callers must already hold the inflated view tree. bind checks five ids in order and throws on
 * the first missing one. It then passes the root twice, as rootView and as rootLayout.
 */
package com.cyvabex.client.databinding;

import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvabex.client.R;
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout/fragment_phone_root.
 */
public final class FragmentPhoneRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button bNext;
    public final TextInputEditText etPhoneNumber;
    /**
     * Declared as a plain View, so a view of any class under focus_view satisfies the lookup.
     */
    public final View focusView;
    public final ValidatorTextInputLayout outlinedTextField;
    /**
     * The same object as rootView; it is never looked up by id.
     */
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvPhoneBanners;

    /**
     * Private; bind is its only caller, after every lookup has been checked.
     */
    private FragmentPhoneRootBinding(ConstraintLayout rootView, Button bNext, TextInputEditText etPhoneNumber, View focusView, ValidatorTextInputLayout outlinedTextField, ConstraintLayout rootLayout, RecyclerView rvPhoneBanners) {
        this.rootView = rootView;
        this.bNext = bNext;
        this.etPhoneNumber = etPhoneNumber;
        this.focusView = focusView;
        this.outlinedTextField = outlinedTextField;
        this.rootLayout = rootLayout;
        this.rvPhoneBanners = rvPhoneBanners;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout and must contain all five ids; otherwise a cast or null
     * check throws.
     */
    public static FragmentPhoneRootBinding bind(View rootView) {
        Button bNext = ViewBindings.findChildViewById(rootView, R.id.b_next);
        if (bNext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b_next));
        }
        TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.et_phone_number);
        if (etPhoneNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_phone_number));
        }
        // No class-specific cast applies here beyond View, so only a missing id can fail this
        // step.
        View focusView = ViewBindings.findChildViewById(rootView, R.id.focus_view);
        if (focusView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.focus_view));
        }
        ValidatorTextInputLayout outlinedTextField = ViewBindings.findChildViewById(rootView, R.id.outlined_text_field);
        if (outlinedTextField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.outlined_text_field));
        }
        RecyclerView rvPhoneBanners = ViewBindings.findChildViewById(rootView, R.id.rv_phone_banners);
        if (rvPhoneBanners == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_phone_banners));
        }
        // The root is cast twice and passed for both rootView and rootLayout, so those two fields
        // hold one view.
        return new FragmentPhoneRootBinding((ConstraintLayout) rootView, bNext, etPhoneNumber, focusView, outlinedTextField, (ConstraintLayout) rootView, rvPhoneBanners);
    }
}
