/*
 * Holds the login layout's root ConstraintLayout and eight child views as final fields: a button,
 * a LinearLayout, the login input with its ValidatorTextInputLayout, an attention icon and three
 * text views.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout/fragment_login_root.
 */
public final class LoginRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Field names mix underscores (b_next, create_account, otf_login, tv_login) with camel case,
     * so code using this class must spell each name exactly as declared.
     */
    public final Button b_next;
    public final LinearLayout create_account;
    public final TextInputEditText etLogonName;
    public final ImageView ivAttention;
    public final ValidatorTextInputLayout otf_login;
    public final TextView tvAttentionInfo;
    public final TextView tv_login;
    public final TextView tvSeeRequirements;

    /**
     * Assigns each argument to the same-named field without checks. tvAttentionInfo, tv_login and
     * tvSeeRequirements share the TextView type, so their argument order is the only thing that
     * keeps them apart.
     */
    public LoginRootBinding(ConstraintLayout rootView, Button b_next, LinearLayout create_account, TextInputEditText etLogonName, ImageView ivAttention, ValidatorTextInputLayout otf_login, TextView tvAttentionInfo, TextView tv_login, TextView tvSeeRequirements) {
        this.rootView = rootView;
        this.b_next = b_next;
        this.create_account = create_account;
        this.etLogonName = etLogonName;
        this.ivAttention = ivAttention;
        this.otf_login = otf_login;
        this.tvAttentionInfo = tvAttentionInfo;
        this.tv_login = tv_login;
        this.tvSeeRequirements = tvSeeRequirements;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
