/*
 * Tests ordering a phone callback from options. The screen allows orders only between 08 and 18 h
 * on the device clock, and each test sets the hour with atHour, which changes the default
 * TimeZone. The first zone it returns is kept and restored after the test. A successful order must
 * reach the backend with the stored phone and the active account. Outside the hours no order
 * button shows, and shortly after an earlier request a timer replaces ordering.
 */
package com.cyvabex.client.options

import android.widget.TextView
import com.cyvabex.client.JobTest
import com.cyvabex.client.stubs.backend.CallbackRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimeZone

/** The callback screen lets a call be ordered from 08 to 18 h on the device's clock: each test sets the hour. */
class CallbackTest : JobTest() {
    /**
     * The default zone from before the first atHour call; null if the test never changed it.
     */
    private var zone: TimeZone? = null

    @After
    fun restoreZone() {
        zone?.let { TimeZone.setDefault(it) }
    }

    private fun openCallback() {
        openOptions()
        app.tap("feedback")
        reach("navigation_callback_root")
    }

    @Test
    fun aCallOrderedWithNameAndPhoneReachesTheBackendAndTheSuccessScreen() {
        zone = atHour(12)
        openCallback()
        app.type("et_user", "Taras")
        app.tap("b_order")
        reach("navigation_success_callback_root")
        val request = backend.callbackRequests().single()
        assertEquals("Taras", request["user_name"])
        // The phone sent is the stored one, not typed on this screen.
        assertEquals(PHONE_STORED, request["phone"])
        assertEquals(ACCOUNT, request["account_no"])
        app.tap("b_continue")
        reach("navigation_options_root")
    }

    @Test
    fun outsideTheHoursOrInTheCoolDownNoCallCanBeOrdered() {
        zone = atHour(3)
        openCallback()
        assertTrue(app.describe(), app.shows("tv_order_call_every_day"))
        assertFalse(app.shows("b_order"))
        app.back()
        reach("navigation_options_root")

        // The second atHour call's return is dropped, so the zone saved first is the one restored.
        atHour(12)
        val user = backend.users().single()["id"] as Long
        // A request made 5 seconds ago starts the cool-down: the timer shows 9 minutes left, and
        // both the order button and the name field are disabled.
        backend.state.callbacks += CallbackRequest(backend.state.nextId(), user, ACCOUNT, "Taras", PHONE_STORED, System.currentTimeMillis() - 5000)
        app.tap("feedback")
        reach("navigation_callback_root")
        assertTrue(app.describe(), (app.find("tv_callback_timer") as TextView).text.startsWith("The next call can be ordered in 9 min"))
        assertFalse(app.find("b_order").isEnabled)
        assertFalse(app.find("et_user").isEnabled)
    }
}
