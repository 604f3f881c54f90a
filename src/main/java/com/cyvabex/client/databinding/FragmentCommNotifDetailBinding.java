/*
 * Binds the notification detail screen's title, date and details texts and its button under a
 * LinearLayout root. Both inflate overloads end in bind, which checks all four ids before building
 * the binding, so the fields it returns are never null.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_comm_notif_detail.
 */
public final class FragmentCommNotifDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button buttGotIt;
    public final TextView tvDate;
    public final TextView tvDetails;
    public final TextView tvTitle;

    public FragmentCommNotifDetailBinding(LinearLayout rootView, Button buttGotIt, TextView tvDate, TextView tvDetails, TextView tvTitle) {
        this.rootView = rootView;
        this.buttGotIt = buttGotIt;
        this.tvDate = tvDate;
        this.tvDetails = tvDetails;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, nothing is attached and the root's layout_ attributes are not applied
     * against any container; the caller adds the root wherever it goes.
     */
    @NonNull
    public static FragmentCommNotifDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommNotifDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded: with true, LayoutInflater would return parent instead
        // of the layout's root, and bind would then cast the parent to LinearLayout. Passing false
        // and calling addView keeps root as the inflated layout.
        View root = inflater.inflate(R.layout.fragment_comm_notif_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommNotifDetailBinding bind(@NonNull View rootView) {
        Button buttGotIt = ViewBindings.findChildViewById(rootView, R.id.butt_got_it);
        if (buttGotIt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.butt_got_it));
        }
        // tv_date, tv_details and tv_title are all TextView, so only the ids tell them apart. A
        // mixed-up id compiles and binds the wrong text.
        TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
        if (tvDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_date));
        }
        TextView tvDetails = ViewBindings.findChildViewById(rootView, R.id.tv_details);
        if (tvDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_details));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        // The cast comes after all lookups, so a root that holds every id but is not a
        // LinearLayout fails only here, with ClassCastException.
        return new FragmentCommNotifDetailBinding((LinearLayout) rootView, buttGotIt, tvDate, tvDetails, tvTitle);
    }
}
