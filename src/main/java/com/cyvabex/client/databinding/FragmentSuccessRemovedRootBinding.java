/*
 * Holds the root ConstraintLayout plus a button, an image view and a text view, all as passed to
 * the constructor, with no lookups or null checks.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_success_removed_root.
 */
public final class FragmentSuccessRemovedRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button bContinue;
    public final ImageView imageView5;
    public final TextView tvSuccessfulRemoved;

    public FragmentSuccessRemovedRootBinding(ConstraintLayout rootView, Button bContinue, ImageView imageView5, TextView tvSuccessfulRemoved) {
        this.rootView = rootView;
        this.bContinue = bContinue;
        this.imageView5 = imageView5;
        this.tvSuccessfulRemoved = tvSuccessfulRemoved;
    }

    /**
     * Returns the constructor's rootView unchanged; ViewBinding callers use it as the view to
     * display.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
