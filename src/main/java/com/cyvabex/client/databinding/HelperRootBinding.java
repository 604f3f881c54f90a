/*
 * Holds the layout's root RelativeLayout, its button, image and two text views, plus an int kind,
 * all fixed at construction.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_helper_root; HelperRootFragment looks its views up and builds it.
 * kind is the layout kind the fragment names (2, the helper).
 */
public final class HelperRootBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    public final Button bHelperGotIt;
    public final ImageView ivHelper;
    public final TextView tvHelperDescription;
    public final TextView tvHelperTitle;
    /**
     * Stored as given, with no range check, and nothing in this class reads it.
     */
    public final int kind;

    public HelperRootBinding(@NonNull RelativeLayout rootView, Button bHelperGotIt, ImageView ivHelper,
            TextView tvHelperDescription, TextView tvHelperTitle, int kind) {
        this.rootView = rootView;
        this.bHelperGotIt = bHelperGotIt;
        this.ivHelper = ivHelper;
        this.tvHelperDescription = tvHelperDescription;
        this.tvHelperTitle = tvHelperTitle;
        this.kind = kind;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
