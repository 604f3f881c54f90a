/*
 * Connects the calculation screen to fields: the account card, the calculation card and its amount
 * texts, a tab row, and a download icon with its progress bar. inflate builds the layout, casts
 * its root to a SwipeRefreshLayout and passes it to the private constructor. The constructor
 * resolves every child through find, which throws at the first missing id, so a built binding has
 * no null fields. The class has no separate bind(View), so a binding can only be made by
 * inflating.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;
import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout/fragment_calculation_root.
 */
public final class FragmentCalculationRootBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final MaterialCardView cvCalculation;
    public final ActivePersonalAccountCardView cvPersonalAccount;
    public final View downloadHistory;
    public final ImageView ivCalculationDownload;
    public final ProgressBar pbCalculationDownload;
    public final SwipeRefreshLayout srlCalculation;
    public final TabLayout tlCalculation;
    public final TextView tvCalculationPayForMonth;
    public final TextView tvCalculationPayForMonthTitle;
    public final TextView tvCalculationToBePaidMonth;
    public final TextView tvCurrentBalance;
    public final TextView tvPayForMonth;
    public final TextView tvTitle;
    public final TextView tvToBePaid;

    /**
     * The lookups run in field order, so if several ids are missing, only the first one appears in
     * the error.
     */
    private FragmentCalculationRootBinding(SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        this.cvCalculation = find(rootView, R.id.cv_calculation);
        this.cvPersonalAccount = find(rootView, R.id.cv_personal_account);
        this.downloadHistory = find(rootView, R.id.download_history);
        this.ivCalculationDownload = find(rootView, R.id.iv_calculation_download);
        this.pbCalculationDownload = find(rootView, R.id.pb_calculation_download);
        // The refresh layout field is the root itself, not a child found by id, so srlCalculation
        // and getRoot return the same object.
        this.srlCalculation = rootView;
        this.tlCalculation = find(rootView, R.id.tl_calculation);
        this.tvCalculationPayForMonth = find(rootView, R.id.tv_calculation_pay_for_month);
        this.tvCalculationPayForMonthTitle = find(rootView, R.id.tv_calculation_pay_for_month_title);
        this.tvCalculationToBePaidMonth = find(rootView, R.id.tv_calculation_to_be_paid_month);
        this.tvCurrentBalance = find(rootView, R.id.tv_current_balance);
        this.tvPayForMonth = find(rootView, R.id.tv_pay_for_month);
        this.tvTitle = find(rootView, R.id.tv_title);
        this.tvToBePaid = find(rootView, R.id.tv_to_be_paid);
    }

    /**
     * T is inferred from the field being assigned, so a view of the wrong type fails with a
     * ClassCastException at the assignment. A missing id raises a NullPointerException, with the
     * message built from its full resource name.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * With attachToParent true, parent must not be null, because addView is called on it. With
     * false, parent only supplies layout params.
     */
    public static FragmentCalculationRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_calculation_root, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast throws a ClassCastException if the layout root is not a SwipeRefreshLayout.
        // This happens before any child lookup runs.
        return new FragmentCalculationRootBinding((SwipeRefreshLayout) root);
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
