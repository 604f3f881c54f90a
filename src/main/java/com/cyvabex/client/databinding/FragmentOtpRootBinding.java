/*
 * Finds the five views of a one-time-code screen inside a LinearLayout root and keeps them as
 * fields. inflate builds the view tree from the layout and passes it to bind. bind looks up each
 * id, throws if any is absent, and only then calls the private constructor, so a binding it
 * returns never has a null field.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvabex.client.R;
import com.cyvabex.client.common.ui.view.OTPEditText;

/**
 * View binding of layout/fragment_otp_root.
 */
public final class FragmentOtpRootBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnConfirm;
    public final OTPEditText etOtp;
    public final TextView tvOtpDescription;
    public final TextView tvOtpTimer;
    public final TextView tvOtpTimerResend;

    /**
     * Private, so within this class only bind creates instances, and only after its null checks
     * have passed.
     */
    private FragmentOtpRootBinding(LinearLayout rootView, Button btnConfirm, OTPEditText etOtp, TextView tvOtpDescription, TextView tvOtpTimer, TextView tvOtpTimerResend) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etOtp = etOtp;
        this.tvOtpDescription = tvOtpDescription;
        this.tvOtpTimer = tvOtpTimer;
        this.tvOtpTimerResend = tvOtpTimerResend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static FragmentOtpRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching. Given a parent, LayoutInflater
        // still builds the root's layout params from it. Attaching inside inflate would instead
        // return the parent rather than the inflated root, and bind needs the root.
        View root = inflater.inflate(R.layout.fragment_otp_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOtpRootBinding bind(View rootView) {
        // Lookups run in order and the first absent id throws, so later views are not checked. The
        // message carries the full name from getResourceName, in the form package:id/btn_confirm.
        Button btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_confirm));
        }
        OTPEditText etOtp = ViewBindings.findChildViewById(rootView, R.id.et_otp);
        if (etOtp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_otp));
        }
        TextView tvOtpDescription = ViewBindings.findChildViewById(rootView, R.id.tv_otp_description);
        if (tvOtpDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_otp_description));
        }
        TextView tvOtpTimer = ViewBindings.findChildViewById(rootView, R.id.tv_otp_timer);
        if (tvOtpTimer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_otp_timer));
        }
        TextView tvOtpTimerResend = ViewBindings.findChildViewById(rootView, R.id.tv_otp_timer_resend);
        if (tvOtpTimerResend == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_otp_timer_resend));
        }
        // The cast assumes the layout's root element is a LinearLayout; any other root class makes
        // it throw ClassCastException.
        return new FragmentOtpRootBinding((LinearLayout) rootView, btnConfirm, etOtp, tvOtpDescription, tvOtpTimer, tvOtpTimerResend);
    }
}
