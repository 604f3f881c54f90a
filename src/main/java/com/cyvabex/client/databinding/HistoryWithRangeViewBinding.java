/*
 * Groups the views of a history list with a date-range input: two LinearLayouts, a label card, the
 * date input and its layout, a progress bar, a RecyclerView and four text views. Unlike the screen
 * bindings, it does not implement ViewBinding and has no root field or getRoot, so the owning view
 * must keep its own reference to the inflated tree.
 */
package com.cyvabex.client.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout/layout_history_with_range; HistoryWithRangeView looks its views up and builds it.
 */
public final class HistoryWithRangeViewBinding {
    public final LinearLayout contentLayout;
    public final MaterialCardView cvHistoryLabel;
    public final TextInputEditText etDatePeriod;
    public final LinearLayout llHistory;
    public final TextInputLayout otfDatePeriod;
    public final ProgressBar pbHistory;
    public final RecyclerView rvHistory;
    public final TextView tvDataTableHistory;
    public final TextView tvDateTableHistory;
    public final TextView tvHistoryNoData;
    public final TextView tvSourceTableHistory;

    /**
     * Assigns each argument to its field one to one. The four trailing TextViews share a type, so
     * swapping two of them would compile and silently bind the wrong views.
     */
    public HistoryWithRangeViewBinding(LinearLayout contentLayout, MaterialCardView cvHistoryLabel,
            TextInputEditText etDatePeriod, LinearLayout llHistory, TextInputLayout otfDatePeriod,
            ProgressBar pbHistory, RecyclerView rvHistory, TextView tvDataTableHistory, TextView tvDateTableHistory,
            TextView tvHistoryNoData, TextView tvSourceTableHistory) {
        this.contentLayout = contentLayout;
        this.cvHistoryLabel = cvHistoryLabel;
        this.etDatePeriod = etDatePeriod;
        this.llHistory = llHistory;
        this.otfDatePeriod = otfDatePeriod;
        this.pbHistory = pbHistory;
        this.rvHistory = rvHistory;
        this.tvDataTableHistory = tvDataTableHistory;
        this.tvDateTableHistory = tvDateTableHistory;
        this.tvHistoryNoData = tvHistoryNoData;
        this.tvSourceTableHistory = tvSourceTableHistory;
    }
}
