package com.cyvabex.client.indications

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.cyvabex.client.JobTest
import com.cyvabex.client.common.ui.view.MeterNumberPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 9: the meters list, sending a reading by the number picker, and its error paths. */
class MeterReadingsTest : JobTest() {

    /** Opens the Readings tab of a signed-in user with [account]; its lone meter opens its own screen. */
    private fun openReadings(account: String = ACCOUNT) {
        signedIn(accounts = listOf(account))
        app.tap("navigation_indications_root")
    }


    /** How many page callbacks the readings pager holds. */
    private fun pagerCallbacks(): Int {
        val composite = ViewPager2::class.java.getDeclaredField("mExternalPageChangeCallbacks")
            .apply { isAccessible = true }.get(app.find("vp_indications"))
        return (composite.javaClass.getDeclaredField("mCallbacks").apply { isAccessible = true }.get(composite) as List<*>).size
    }

    /** Dials [value] on the picker page and sends it. */
    private fun send(value: String) {
        app.tap("Digits")
        app.settle()
        app.type("np_meter", value)
        app.tap("b_transfer")
        app.settle(3000)
    }

    @Test
    fun metersListShowsEachMeterAndOpensItsReadingScreen() {
        openReadings("2307654321")
        assertTrue(app.describe(), app.waitFor { app.shows("Meter No. 04455667") })
        val rows = app.views().filter { app.idName(it) == "tv_gas_meter_number" }.map { (it as TextView).text.toString() }
        assertEquals(2, rows.size)
        assertTrue(app.describe(), app.views().any { app.idName(it) == "tv_gas_meter_status" && (it as TextView).text.isNotEmpty() })
        app.tap("Meter No. 04455667")
        reach("navigation_standard_indication_root")
        assertEquals("Meter No. 04455667", text("tv_gas_meter_number"))
    }

    @Test
    fun readingSentByPickerIsStoredAndShownAccepted() {
        openReadings()
        reach("navigation_standard_indication_root")
        val callbacks = pagerCallbacks()
        // A pull to refresh first: the pages come back with the new meter data, the pager's
        // callbacks not registered again.
        app.pull("swipe_refresh")
        assertEquals(callbacks, pagerCallbacks())
        send("5432.10")
        val last = backend.readings(ACCOUNT, "03812345").last()
        assertEquals(5432.10, last["value"] as Double, 0.001)
        assertEquals(true, last["from_app"])
        assertEquals(app.describe(), "Thank you!", text("tv_indication_success_title"))
        assertTrue(app.describe(), text("tv_gas_meter_status").contains("5432.10"))
        // Refreshed, the last readings' table shows the new reading first.
        app.pull("swipe_refresh")
        assertEquals(app.describe(), "5432.10", texts("tv_history_data").first())
        app.tap("navigation_home_root")
        reach("navigation_home_root")
    }

    @Test
    fun readingLowerThanTheLastIsRefused() {
        openReadings()
        reach("navigation_standard_indication_root")
        val before = backend.readings(ACCOUNT, "03812345").size
        send("1000")
        assertEquals(before, backend.readings(ACCOUNT, "03812345").size)
        assertTrue(app.describe(), text("tv_meter_error").contains("375602"))
        assertTrue(app.describe(), text("tv_meter_error").contains("can't be less"))
    }

    @Test
    fun pickerValueRoundTripsDigitsAndDecimalPart() {
        openReadings()
        reach("navigation_standard_indication_root")
        app.tap("Digits")
        app.settle()
        val picker = app.find("np_meter") as MeterNumberPickerView
        // The last reading (5379.1) is preset with its decimal part, the switch on.
        assertEquals(5379.1, picker.getMeterValue(), 0.001)
        assertEquals(MeterNumberPickerView.DotMode.DOT, picker.dotMode)
        picker.setMeterValue(123456.78)
        assertEquals(123456.78, picker.getMeterValue(), 0.001)
        picker.setMeterValue(42.05)
        assertEquals(42.05, picker.getMeterValue(), 0.001)
        // Without the decimal part only the whole digits count.
        app.tap("sb_enable_meter_comma")
        assertEquals(42.0, picker.getMeterValue(), 0.001)
    }
}
