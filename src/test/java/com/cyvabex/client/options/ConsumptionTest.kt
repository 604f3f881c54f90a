package com.cyvabex.client.options

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cyvabex.client.JobTest
import com.cyvabex.client.R
import com.cyvabex.client.common.ui.view.ChartWithTopView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConsumptionTest : JobTest() {

    private fun texts(id: String) = app.views().filter { app.idName(it) == id }.map { (it as TextView).text.toString() }

    private fun openConsumption() {
        openOptions()
        app.tap("consumption")
        reach("navigation_consumption_root")
    }

    /** Picks a range in the period field's date picker, typed into its text fields (mm/dd/yyyy). */
    private fun pickRange(start: String, end: String) {
        app.tap("et_date_period")
        app.settle()
        app.tap("mtrl_picker_header_toggle")
        app.settle()
        val fields = app.views().filterIsInstance<EditText>().filter { app.idName(it) != "et_date_period" }
        fields[0].setText(start)
        fields[1].setText(end)
        app.tap("confirm_button")
        app.settle(3000)
    }

    @Test
    fun consumptionShowsChartAndTableOverAPickedRangeAndATappedBarsValue() {
        openConsumption()
        val table = texts("tv_history_data")
        assertEquals(10, table.size)
        assertEquals("m³", (app.find("tv_type") as TextView).text)
        assertTrue((app.find("tv_value") as TextView).text.toString().toDouble() > 0)

        val chartView = app.find("chart_consumption") as ChartWithTopView
        val chart = chartView.binding.chart
        touch(chart, chart.width / 2f, chart.height * 0.8f)
        draw(chart)
        assertEquals(View.INVISIBLE, chartView.binding.llChartTopLabel.visibility)
        val shown = chart.marker.findViewById<TextView>(R.id.tv_value).text.toString()
        assertTrue("$shown not in $table", shown in table)

        pickRange("01/01/2026", "06/30/2026")
        assertEquals("Jan 2026 - Jun 2026", (app.find("et_date_period") as TextView).text.toString())
        assertEquals(listOf("01.2026", "02.2026", "03.2026", "04.2026", "05.2026", "06.2026"), texts("tv_history_date"))
        assertEquals(table.subList(2, 8), texts("tv_history_data"))
    }

    @Test
    fun aRangeOrARefreshWithoutConsumptionShowsNoData() {
        openConsumption()
        backend.state.accounts.getValue(ACCOUNT).meters.forEach { it.readings.clear() }
        pickRange("01/01/2026", "06/30/2026")
        assertTrue(app.describe(), app.shows("tv_history_no_data"))
        assertTrue(texts("tv_history_data").isEmpty())

        pullDown(currentScreen().requireView() as ViewGroup)
        assertEquals("No data", (app.find("tv_value") as TextView).text)
    }
}
