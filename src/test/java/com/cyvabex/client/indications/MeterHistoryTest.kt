/*
 * Tests a meter's reading history: the default list, narrowing it with a date range, the exact
 * start date that is requested, the days the picker allows, and a modem meter's operational data
 * with pull-to-refresh. openHistory signs in, opens the history, waits for rows and returns the
 * HistoryWithRangeView, so tests can read its startDate and its picker. readingDays gives the
 * backend's reading dates for a meter, oldest first, which is how the tests index them. Dates on
 * screen are compared as dd.MM.yyyy strings.
 */
package com.cyvabex.client.indications

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvabex.client.JobTest
import com.cyvabex.client.common.ui.view.HistoryWithRangeView
import com.google.android.material.datepicker.CalendarConstraints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Issue 9: a meter's reading history over a chosen range, its bounds, and a modem meter's data. */
class MeterHistoryTest : JobTest() {

    private val shown = DateTimeFormatter.ofPattern("dd.MM.yyyy")


    /**
     * Reading times are parsed as ISO local date-times; only the date is kept.
     */
    private fun readingDays(account: String, meter: String) =
        backend.readings(account, meter).map { LocalDateTime.parse(it["time"] as String).toLocalDate() }

    private fun openHistory(): HistoryWithRangeView {
        signedIn()
        app.tap("navigation_indications_root")
        reach("navigation_standard_indication_root")
        app.tap("ll_meter_history")
        reach("navigation_history_root")
        app.waitFor { texts("tv_history_date").isNotEmpty() }
        return app.find("history_view") as HistoryWithRangeView
    }

    /**
     * Date validators check midnight UTC in milliseconds, so each day is converted to that before
     * isValid.
     */
    private fun utc(day: LocalDate) = day.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    @Test
    fun historyOverChosenRange() {
        val history = openHistory()
        val days = readingDays(ACCOUNT, "03812345")
        // The default range (three years) shows the newest ten, newest first.
        assertEquals(days.takeLast(10).reversed().map { shown.format(it) }, texts("tv_history_date"))
        // The range is inclusive at both ends: days[1] to days[3] gives three rows, newest first.
        app.pickRange(days[1], days[3])
        assertEquals(app.describe(), listOf(days[3], days[2], days[1]).map { shown.format(it) }, texts("tv_history_date"))
    }

    @Test
    fun chosenRangeIsRequestedDayForDayAndBoundedByTheReadings() {
        val history = openHistory()
        val days = readingDays(ACCOUNT, "03812345")
        // The request gets the chosen days themselves: not a day early, not a day late.
        app.pickRange(days[2].plusDays(1), days[4])
        assertEquals(days[2].plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + " 00:00:00", history.startDate)
        assertEquals(listOf(days[4], days[3]).map { shown.format(it) }, texts("tv_history_date"))
        // A one-day range still returns that day's reading, so the end day is included too.
        app.pickRange(days[2], days[2])
        assertEquals(listOf(shown.format(days[2])), texts("tv_history_date"))
        // The picker offers the days from the oldest reading of the default range up to today.
        val constraints = history.dateRangePicker!!.requireArguments()
            .getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!.dateValidator
        val oldest = days.first()
        assertTrue(constraints.isValid(utc(oldest)))
        assertFalse(constraints.isValid(utc(oldest.minusDays(1))))
        assertTrue(constraints.isValid(utc(LocalDate.now())))
        assertFalse(constraints.isValid(utc(LocalDate.now().plusDays(1))))
    }

    @Test
    fun modemMeterDataWithTableAndPullToRefresh() {
        // This account's meter MD2210457 is the modem meter whose data screen is tested.
        signedIn(accounts = listOf("1204567891"))
        app.tap("navigation_indications_root")
        assertTrue(app.describe(), app.waitFor { app.shows("Meter No. MD2210457") })
        app.tap("cl_meter_modem_data")
        reach("navigation_operational_data_root")
        val readings = backend.readings("1204567891", "MD2210457")
        assertTrue(app.describe(), app.waitFor { texts("tv_history_date").isNotEmpty() })
        val table = texts("tv_history_date")
        // The table shows between one row and as many rows as the backend holds readings; a pull
        // keeps the same rows and stops the spinner.
        assertTrue(app.describe(), table.size in 1..readings.size)
        app.pull("swipe_refresh")
        assertEquals(table, texts("tv_history_date"))
        assertFalse((app.find("swipe_refresh") as SwipeRefreshLayout).isRefreshing)
    }
}
