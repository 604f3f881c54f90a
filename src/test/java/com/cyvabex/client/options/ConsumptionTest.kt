/*
 * Drives the consumption screen from the options tab and checks its chart, its history table and
 * its period picker against the backend's readings. Both tests begin with openConsumption, so the
 * screen is current before any view is looked up. The first test checks that the value marked on a
 * tapped bar is one of the table's rows. It then checks that a picked six-month range keeps the
 * matching slice of that table. The second test clears every meter's readings after the screen has
 * opened, then checks the empty states after a range pick and after a pull to refresh.
 */
package com.cyvabex.client.options

import android.view.View
import android.widget.TextView
import com.cyvabex.client.JobTest
import com.cyvabex.client.common.ui.view.ChartWithTopView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

class ConsumptionTest : JobTest() {


    /**
     * Taps the consumption row of the options tab and waits until its destination is current; both
     * tests start here.
     */
    private fun openConsumption() {
        openOptions()
        app.tap("consumption")
        reach("navigation_consumption_root")
    }

    @Test
    fun consumptionShowsChartAndTableOverAPickedRangeAndATappedBarsValue() {
        openConsumption()
        val table = texts("tv_history_data")
        assertEquals(10, table.size)
        assertEquals("m³", (app.find("tv_type") as TextView).text)
        assertTrue((app.find("tv_value") as TextView).text.toString().toDouble() > 0)

        val chartView = app.find("chart_consumption") as ChartWithTopView
        app.touchBar("chart", 5)
        assertEquals(View.INVISIBLE, chartView.binding.llChartTopLabel.visibility)
        val shown = app.marker(chartView.binding.chart)
        // The marker's last entry must be one of the table's values, so the chart and the table
        // show the same data.
        assertTrue("$shown not in $table", shown.last() in table)

        // The seed's readings start 14 months back, so the table starts 13 months back; pick its months 3 to 8.
        val months = (2L..7L).map { YearMonth.now().minusMonths(13 - it) }
        // For it from 2 to 7, 13 - it gives 11 down to 6 months back, oldest first, so the range
        // runs from the first day of the oldest month to the last day of the newest.
        app.pickRange(months.first().atDay(1), months.last().atEndOfMonth())
        // Each month is labelled with the first three letters of its English name and its year, so
        // March becomes "Mar" followed by the year.
        val name = { m: YearMonth -> "${m.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH).take(3)} ${m.year}" }
        assertEquals("${name(months.first())} - ${name(months.last())}", (app.find("et_date_period") as TextView).text.toString())
        // History dates are a zero-padded month, a dot and the year, so month 3 reads "03."
        // followed by the year.
        assertEquals(months.map { "%02d.%d".format(it.monthValue, it.year) }, texts("tv_history_date"))
        // Rows 2 until 8 of the full table are exactly the six picked months.
        assertEquals(table.subList(2, 8), texts("tv_history_data"))
    }

    @Test
    fun aRangeOrARefreshWithoutConsumptionShowsNoData() {
        openConsumption()
        // The readings are cleared after the table was filled, so only a new fetch can show no
        // data: first through the range pick, then through the pull.
        backend.state.accounts.getValue(ACCOUNT).meters.forEach { it.readings.clear() }
        app.pickRange(YearMonth.now().minusMonths(8).atDay(1), YearMonth.now().minusMonths(3).atDay(1))
        assertTrue(app.describe(), app.shows("tv_history_no_data"))
        assertTrue(texts("tv_history_data").isEmpty())

        app.pull()
        assertEquals("No data", (app.find("tv_value") as TextView).text)
    }
}
