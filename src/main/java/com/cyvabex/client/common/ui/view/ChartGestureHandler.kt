package com.cyvabex.client.common.ui.view

import android.view.View
import com.github.mikephil.charting.listener.b_2

class ChartGestureHandler(private val chart: ChartWithTopView) : b_2 {

    override fun a() {}

    override fun b() {}

    /**
     * Only this callback shows the summary; the others are ignored.
     */
    override fun c() {
        showSelectedSummary()
    }

    override fun d() {}

    override fun e() {}

    override fun f() {}

    override fun g() {}

    override fun h() {}

    // Shows the date range and the summed values between the first and last x-axis entries.
    private fun showSelectedSummary() {
        chart.binding.llSummary.setVisibility(View.VISIBLE)

        val barChart = chart.binding.chart
        barChart.i(null, false)

        val currentDatePicker = chart.dateType
        // With no axis entries the summary block is visible but its range is not updated.
        if (barChart.getXAxis().k.isEmpty()) return

        val (startValue, endValue) =
            (barChart.getXAxis()?.k?.first()?.toInt() ?: 0) to
                    (barChart.getXAxis()?.k?.last()
                        ?.toInt() ?: 0)

        // Inclusive range: entries 3 to 7 sum five y values, a missing entry adding 0.
        val range = (startValue..endValue).toList()
        // A missing entry or data gives an empty date.
        val from =
            barChart.data?.f()
                ?.q(startValue)?.data
                ?.let { it as ChartData }?.date ?: ""
        val to = barChart.data?.f()
            ?.q(endValue)?.data
            ?.let { it as ChartData }
            ?.date ?: ""

        chart.setDateRange(
            datePicker = currentDatePicker,
            from, to, range.map {
                barChart.data?.f()
                    ?.q(it)
                    ?.y ?: 0f
            }.sum()
        )
    }
}
