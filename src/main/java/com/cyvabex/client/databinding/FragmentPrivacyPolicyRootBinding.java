/*
 * Binds a privacy-policy screen's accept button, switch and text under a LinearLayout root. Only
 * bind is offered. It checks the three ids in order, throws on the first missing one, and then
 * builds the binding through the private constructor.
 */
package com.cyvabex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvabex.client.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of layout/fragment_privacy_policy_root.
 */
public final class FragmentPrivacyPolicyRootBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button acceptButton;
    public final SwitchMaterial switchButton;
    public final TextView tvPrivacyPolicy;

    private FragmentPrivacyPolicyRootBinding(LinearLayout rootView, Button acceptButton, SwitchMaterial switchButton, TextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.switchButton = switchButton;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to contain all three ids with matching classes; a missing id throws
     * NullPointerException with its resource name.
     */
    public static FragmentPrivacyPolicyRootBinding bind(View rootView) {
        Button acceptButton = ViewBindings.findChildViewById(rootView, R.id.accept_button);
        if (acceptButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.accept_button));
        }
        SwitchMaterial switchButton = ViewBindings.findChildViewById(rootView, R.id.switch_button);
        if (switchButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switch_button));
        }
        TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.tv_privacy_policy);
        if (tvPrivacyPolicy == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_privacy_policy));
        }
        // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
        return new FragmentPrivacyPolicyRootBinding((LinearLayout) rootView, acceptButton, switchButton, tvPrivacyPolicy);
    }
}
