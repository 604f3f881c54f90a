/*
 * Binds the one-button thanks layout: inflate builds the view tree and passes it to bind, which
 * requires the b_next button and wraps it together with the RelativeLayout root.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_thanks_for_give_up_paper_bill.
 */
public final class ThanksForPaperBillGiveUpBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button bNext;

    public ThanksForPaperBillGiveUpBinding(RelativeLayout rootView, Button bNext) {
        this.rootView = rootView;
        this.bNext = bNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached view: with no parent nothing is added, and the caller attaches the
     * root itself.
     */
    @NonNull
    public static ThanksForPaperBillGiveUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThanksForPaperBillGiveUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_thanks_for_give_up_paper_bill, parent, false);
        // attachToParent true needs a non-null parent; with null, addView is called on null and
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThanksForPaperBillGiveUpBinding bind(@NonNull View rootView) {
        Button bNext = ViewBindings.findChildViewById(rootView, R.id.b_next);
        if (bNext == null) {
            // Names the missing id by its resource entry so the message points at the layout's
            // b_next.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b_next));
        }
        // The root must be a RelativeLayout, or this cast throws.
        return new ThanksForPaperBillGiveUpBinding((RelativeLayout) rootView, bNext);
    }
}
