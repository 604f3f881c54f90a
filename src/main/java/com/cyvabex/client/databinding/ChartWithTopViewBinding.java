/*
 * Groups the chart with the label row above it, which shows date, type and value texts, and a view
 * named hideMarkerview. Unlike the other bindings here it does not implement ViewBinding and has
 * no root.
 */
package com.cyvabex.client.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvabex.client.common.ui.view.Chart;

/**
 * View binding of layout/layout_chart_with_top_view; ChartWithTopView looks its views up and builds it.
 */
public final class ChartWithTopViewBinding {
    public final Chart chart;
    public final View hideMarkerview;
    public final LinearLayout llChartTopLabel;
    public final TextView tvDate;
    public final TextView tvType;
    public final TextView tvValue;

    /**
     * Stores each view as given. Nothing here links the labels to the chart, so the caller updates
     * them.
     */
    public ChartWithTopViewBinding(Chart chart, View hideMarkerview, LinearLayout llChartTopLabel, TextView tvDate,
            TextView tvType, TextView tvValue) {
        this.chart = chart;
        this.hideMarkerview = hideMarkerview;
        this.llChartTopLabel = llChartTopLabel;
        this.tvDate = tvDate;
        this.tvType = tvType;
        this.tvValue = tvValue;
    }
}
