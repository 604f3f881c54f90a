/*
 * Holds the consumption screen's chart, active account card, history view and tab row under a
 * SwipeRefreshLayout root. The public constructor stores what it receives, and getRoot returns
 * rootView.
 */
package com.cyvabex.client.databinding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView;
import com.cyvabex.client.common.ui.view.ChartWithTopView;
import com.cyvabex.client.common.ui.view.HistoryWithRangeView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout/fragment_consumption_root; ConsumptionRootFragment looks its views up and builds it.
 */
public final class ConsumptionRootBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final ChartWithTopView chartConsumption;
    public final ActivePersonalAccountCardView cvPersonalAccount;
    public final HistoryWithRangeView historyView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tlConsumptionData;

    /**
     * rootView and swipeRefresh arrive as separate arguments. Nothing here requires them to be the
     * same view, so getRoot and swipeRefresh can differ if the caller passes two layouts.
     */
    public ConsumptionRootBinding(SwipeRefreshLayout rootView, ChartWithTopView chartConsumption,
            ActivePersonalAccountCardView cvPersonalAccount, HistoryWithRangeView historyView,
            SwipeRefreshLayout swipeRefresh, TabLayout tlConsumptionData) {
        this.rootView = rootView;
        this.chartConsumption = chartConsumption;
        this.cvPersonalAccount = cvPersonalAccount;
        this.historyView = historyView;
        this.swipeRefresh = swipeRefresh;
        this.tlConsumptionData = tlConsumptionData;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
