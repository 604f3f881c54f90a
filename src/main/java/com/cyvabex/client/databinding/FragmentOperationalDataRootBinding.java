/*
 * Binds the operational data layout, rooted at a SwipeRefreshLayout, to typed fields for its
 * chart, account card, history view, tab layout and a text view. inflate builds the view tree and
 * passes its root to bind. bind looks up five children by ID, throws on the first missing one,
 * reuses the root as swipeRefresh, and constructs the binding through the private constructor.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvabex.client.R;
import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView;
import com.cyvabex.client.common.ui.view.Chart;
import com.cyvabex.client.common.ui.view.HistoryWithRangeView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout/fragment_operational_data_root.
 */
public final class FragmentOperationalDataRootBinding implements ViewBinding {
    /**
     * Same object as swipeRefresh, since bind sets both from the root view.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final Chart chartOperational;
    @NonNull
    public final ActivePersonalAccountCardView cvPersonalAccount;
    @NonNull
    public final HistoryWithRangeView historyView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TabLayout tlOperationalData;
    @NonNull
    public final TextView tvGasMeterModemNumber;

    private FragmentOperationalDataRootBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Chart chartOperational, @NonNull ActivePersonalAccountCardView cvPersonalAccount, @NonNull HistoryWithRangeView historyView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tlOperationalData, @NonNull TextView tvGasMeterModemNumber) {
        this.rootView = rootView;
        this.chartOperational = chartOperational;
        this.cvPersonalAccount = cvPersonalAccount;
        this.historyView = historyView;
        this.swipeRefresh = swipeRefresh;
        this.tlOperationalData = tlOperationalData;
        this.tvGasMeterModemNumber = tvGasMeterModemNumber;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOperationalDataRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root rather than the parent, which the
        // later cast depends on.
        View root = inflater.inflate(R.layout.fragment_operational_data_root, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentOperationalDataRootBinding bind(@NonNull View rootView) {
        // Lookups search only the children of rootView, and a missing one throws at once. For
        // example, a layout without history_view fails after the chart and card checks pass, and
        // tl_operational_data is never looked up.
        Chart chartOperational = ViewBindings.findChildViewById(rootView, R.id.chart_operational);
        if (chartOperational == null) throw missing(rootView, R.id.chart_operational);
        ActivePersonalAccountCardView cvPersonalAccount = ViewBindings.findChildViewById(rootView, R.id.cv_personal_account);
        if (cvPersonalAccount == null) throw missing(rootView, R.id.cv_personal_account);
        HistoryWithRangeView historyView = ViewBindings.findChildViewById(rootView, R.id.history_view);
        if (historyView == null) throw missing(rootView, R.id.history_view);
        // The root takes the swipeRefresh slot without a lookup; a root of any other type throws
        // ClassCastException here.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
        TabLayout tlOperationalData = ViewBindings.findChildViewById(rootView, R.id.tl_operational_data);
        if (tlOperationalData == null) throw missing(rootView, R.id.tl_operational_data);
        TextView tvGasMeterModemNumber = ViewBindings.findChildViewById(rootView, R.id.tv_gas_meter_modem_number);
        if (tvGasMeterModemNumber == null) throw missing(rootView, R.id.tv_gas_meter_modem_number);
        return new FragmentOperationalDataRootBinding((SwipeRefreshLayout) rootView, chartOperational, cvPersonalAccount, historyView, swipeRefresh, tlOperationalData, tvGasMeterModemNumber);
    }

    /**
     * Returns the exception for the caller to throw, with the ID resolved to its resource name so
     * the message names the absent view.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
