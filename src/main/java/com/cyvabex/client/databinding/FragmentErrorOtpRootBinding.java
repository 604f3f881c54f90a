/*
 * Pairs the OTP error screen's ConstraintLayout root with its timer text. The constructor stores
 * both without any check, so the caller must pass views it has already found.
 */
package com.cyvabex.client.databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_error_otp_root.
 */
public final class FragmentErrorOtpRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvOtpErrorTimer;

    public FragmentErrorOtpRootBinding(ConstraintLayout rootView, TextView tvOtpErrorTimer) {
        this.rootView = rootView;
        this.tvOtpErrorTimer = tvOtpErrorTimer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
