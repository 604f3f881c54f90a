/*
 * Holds the layout's root ConstraintLayout and its four child views, set once in the constructor
 * and never changed.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_thanks_for_feedback; ThanksForFeedbackFragment looks its views up and builds it.
 */
public final class FragmentThanksForFeedbackBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button bGotIt;
    public final ImageView iv;
    public final TextView tvThanksExplain;
    public final TextView tvThanksTitle;

    /**
     * Does no checks: each field is exactly its argument. The two TextViews share a type, so
     * swapping the explain and title arguments would compile and still bind the wrong views.
     */
    public FragmentThanksForFeedbackBinding(ConstraintLayout rootView, Button bGotIt, ImageView iv,
            TextView tvThanksExplain, TextView tvThanksTitle) {
        this.rootView = rootView;
        this.bGotIt = bGotIt;
        this.iv = iv;
        this.tvThanksExplain = tvThanksExplain;
        this.tvThanksTitle = tvThanksTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
