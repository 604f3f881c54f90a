/*
 * Holds the form's root ConstraintLayout, send button, review text field, close icon and rating
 * bar, each set once from the constructor.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_write_feedback; WriteFeedbackFragment looks its views up and builds it.
 */
public final class FragmentWriteFeedbackBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button bSend;
    public final EditText etReview;
    public final ImageView ivClose;
    public final RatingBar rb;

    /**
     * Takes the views in field order without validating them, so a null argument only surfaces
     * when a caller first uses that field.
     */
    public FragmentWriteFeedbackBinding(ConstraintLayout rootView, Button bSend, EditText etReview, ImageView ivClose,
            RatingBar rb) {
        this.rootView = rootView;
        this.bSend = bSend;
        this.etReview = etReview;
        this.ivClose = ivClose;
        this.rb = rb;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
