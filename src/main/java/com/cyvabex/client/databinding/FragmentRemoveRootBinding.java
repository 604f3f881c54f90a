/*
 * Binds a delete-confirmation screen: three texts and a cancel button under a ConstraintLayout
 * root. inflate builds the tree from the layout and hands it to bind. bind checks each id before
 * constructing. The constructor is also public, so a binding can be made from views found
 * elsewhere.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_remove_root.
 */
public final class FragmentRemoveRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvDeleteTitle;
    public final TextView tvDeleteDescription;
    public final TextView tvDeleteAgree;
    public final Button bCancel;

    /**
     * Public; callers using it directly bypass bind's checks and may store null views.
     */
    public FragmentRemoveRootBinding(ConstraintLayout rootView, TextView tvDeleteTitle, TextView tvDeleteDescription, TextView tvDeleteAgree, Button bCancel) {
        this.rootView = rootView;
        this.tvDeleteTitle = tvDeleteTitle;
        this.tvDeleteDescription = tvDeleteDescription;
        this.tvDeleteAgree = tvDeleteAgree;
        this.bCancel = bCancel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A non-null parent is required when attachToParent is true, because addView is called on it.
     */
    public static FragmentRemoveRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's root, not the parent, while the parent
        // still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_remove_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required: a missing one throws, naming its id.
     */
    public static FragmentRemoveRootBinding bind(View rootView) {
        // The four ids are checked in this order and the first missing one stops the process; for
        // instance, an absent b_cancel is reported only after the three texts were found.
        TextView tvDeleteTitle = ViewBindings.findChildViewById(rootView, R.id.tv_delete_title);
        if (tvDeleteTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_delete_title));
        }
        TextView tvDeleteDescription = ViewBindings.findChildViewById(rootView, R.id.tv_delete_description);
        if (tvDeleteDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_delete_description));
        }
        TextView tvDeleteAgree = ViewBindings.findChildViewById(rootView, R.id.tv_delete_agree);
        if (tvDeleteAgree == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_delete_agree));
        }
        Button bCancel = ViewBindings.findChildViewById(rootView, R.id.b_cancel);
        if (bCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b_cancel));
        }
        // The cast requires the layout's root element to be a ConstraintLayout.
        return new FragmentRemoveRootBinding((ConstraintLayout) rootView, tvDeleteTitle, tvDeleteDescription, tvDeleteAgree, bCancel);
    }
}
