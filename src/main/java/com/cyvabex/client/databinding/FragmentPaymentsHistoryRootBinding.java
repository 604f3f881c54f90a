/*
 * Wraps the views of a payments-history screen whose root is a NestedScrollView. inflate creates
 * the tree and passes it to bind. Unlike most bindings here, bind does no null checks: each lookup
 * result goes straight into the constructor. So any field whose id is missing under the root is
 * null, and callers must allow for that.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;
import com.cyvabex.client.common.ui.view.HistoryWithRangeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout/fragment_payments_history_root.
 */
public final class FragmentPaymentsHistoryRootBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final TextInputLayout acPeriod;
    public final MaterialCardView cvPaymentsHistory;
    public final HistoryWithRangeView historyView;
    public final TabLayout tlHistoryPayments;
    public final AutoCompleteTextView tvHistoryItem;
    public final TextView tvHistoryTypeTitle;

    /**
     * Private; stores each argument as given, null included.
     */
    private FragmentPaymentsHistoryRootBinding(NestedScrollView rootView, TextInputLayout acPeriod,
            MaterialCardView cvPaymentsHistory, HistoryWithRangeView historyView, TabLayout tlHistoryPayments,
            AutoCompleteTextView tvHistoryItem, TextView tvHistoryTypeTitle) {
        this.rootView = rootView;
        this.acPeriod = acPeriod;
        this.cvPaymentsHistory = cvPaymentsHistory;
        this.historyView = historyView;
        this.tlHistoryPayments = tlHistoryPayments;
        this.tvHistoryItem = tvHistoryItem;
        this.tvHistoryTypeTitle = tvHistoryTypeTitle;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * A non-null parent is needed when attachToParent is true. The layout is inflated unattached
     * so bind receives the inflated root, not the parent.
     */
    public static FragmentPaymentsHistoryRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_payments_history_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Arguments must follow the constructor's order. Each lookup's type is inferred from the
     * parameter it feeds, so a view of another class under that id throws ClassCastException,
     * while an absent id yields null.
     */
    public static FragmentPaymentsHistoryRootBinding bind(View rootView) {
        // Requires a NestedScrollView root. The cast is the first argument, so it fails before any
        // child lookup runs.
        return new FragmentPaymentsHistoryRootBinding((NestedScrollView) rootView,
                ViewBindings.findChildViewById(rootView, R.id.ac_period),
                ViewBindings.findChildViewById(rootView, R.id.cv_payments_history),
                ViewBindings.findChildViewById(rootView, R.id.history_view),
                ViewBindings.findChildViewById(rootView, R.id.tl_history_payments),
                ViewBindings.findChildViewById(rootView, R.id.tv_history_item),
                ViewBindings.findChildViewById(rootView, R.id.tv_history_type_title));
    }
}
