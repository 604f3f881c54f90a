/*
 * Holds the profile screen's views as typed fields: the avatar, name and phone, and five
 * LinearLayout rows for logins, password, personal accounts, personal data and profile removal. It
 * has no inflate or bind of its own, so whoever calls the public constructor looks the views up
 * and must pass them.
 */
package com.cyvabex.client.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_profile_root.
 */
public final class ProfileRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivProfileAvatar;
    public final LinearLayout logins;
    public final LinearLayout password;
    public final LinearLayout personalAccounts;
    public final LinearLayout personalData;
    public final LinearLayout removeProfile;
    public final TextView tvProfileName;
    public final TextView tvProfilePhone;

    /**
     * Stores each argument as given with no null checks, so a missing view surfaces only when a
     * caller touches that field.
     */
    public ProfileRootBinding(ConstraintLayout rootView, ImageView ivProfileAvatar, LinearLayout logins, LinearLayout password, LinearLayout personalAccounts, LinearLayout personalData, LinearLayout removeProfile, TextView tvProfileName, TextView tvProfilePhone) {
        this.rootView = rootView;
        this.ivProfileAvatar = ivProfileAvatar;
        this.logins = logins;
        this.password = password;
        this.personalAccounts = personalAccounts;
        this.personalData = personalData;
        this.removeProfile = removeProfile;
        this.tvProfileName = tvProfileName;
        this.tvProfilePhone = tvProfilePhone;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
