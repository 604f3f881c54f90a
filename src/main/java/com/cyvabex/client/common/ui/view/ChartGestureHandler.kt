/*
 * Reacts to chart gestures only when a gesture ends; every other callback does nothing. At that
 * point it fills the top label of the ChartWithTopView it was given with a summary of the visible
 * span. The x-axis label entries serve as indices into the first data set. The dates come from
 * each entry's ChartData payload. The date type, both dates and the summed y values are passed to
 * setDateRange.
 */
package com.cyvabex.client.common.ui.view

import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

class ChartGestureHandler(private val chart: ChartWithTopView) : OnChartGestureListener {

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

    override fun onChartLongPressed(me: MotionEvent?) {}

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        showSelectedSummary()
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {}

    override fun onChartSingleTapped(me: MotionEvent?) {}

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}

    // Shows the date range and the summed values between the first and last x-axis entries.
    private fun showSelectedSummary() {
        chart.binding.llChartTopLabel.setVisibility(View.VISIBLE)

        val barChart = chart.binding.chart
        // Clears the current highlight without notifying the selection listener, so a previously
        // tapped point no longer stays selected.
        barChart.highlightValue(null, false)

        val currentDatePicker = chart.dateType
        if (barChart.getXAxis().mEntries.isEmpty()) return

        val (startValue, endValue) =
            (barChart.getXAxis()?.mEntries?.first()?.toInt() ?: 0) to
                    (barChart.getXAxis()?.mEntries?.last()
                        ?.toInt() ?: 0)

        // Covers every index from the first to the last axis entry. For example, axis entries 0, 5
        // and 10 give 0..10, so eleven y values are summed below.
        val range = (startValue..endValue).toList()
        val from =
            barChart.data?.getDataSetByIndex(0)
                ?.getEntryForIndex(startValue)?.data
                ?.let { it as ChartData }?.date ?: ""
        val to = barChart.data?.getDataSetByIndex(0)
            ?.getEntryForIndex(endValue)?.data
            ?.let { it as ChartData }
            ?.date ?: ""

        chart.setDateRange(
            type = currentDatePicker,
            from, to, range.map {
                barChart.data?.getDataSetByIndex(0)
                    ?.getEntryForIndex(it)
                    ?.y ?: 0f
            }.sum()
        )
    }
}
