/*
 * Holds the screen's root ConstraintLayout and its continue button exactly as the constructor
 * received them. There is no inflate or bind here, so nothing checks that either reference is
 * non-null.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_success_callback_root; SuccessCallbackRootFragment looks its views up and builds it.
 */
public final class FragmentSuccessCallbackRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button bContinue;

    public FragmentSuccessCallbackRootBinding(ConstraintLayout rootView, Button bContinue) {
        this.rootView = rootView;
        this.bContinue = bContinue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
