/*
 * Drives the Home screen end to end against the test backend: the dashboard's figures, pull to
 * refresh picking up backend changes, the paper-bill prompt that switches accounts to e-bills,
 * common notifications that stay hidden once seen, and an account the backend blocks. Each test
 * signs in through the JobTest base, changes backend.state directly, then checks the screens after
 * navigation or a pull. Screens are named by the navigation ids passed to reach, views by id names
 * or shown text. A signed-in user first gets the paper-bill prompt, so most tests close it before
 * using the dashboard.
 */
package com.cyvabex.client.home

import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.JobTest
import com.cyvabex.client.stubs.backend.Payment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Home: the dashboard, the paper-bill prompt and the common notifications (issue 8, jobs 1, 7, 8). */
class HomeTest : JobTest() {

    /**
     * Formats a date as the dashboard prints it: a two-digit day, a two-digit month and a
     * four-digit year, joined by dots.
     */
    private fun date(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    /**
     * Waits for the delivery payment date, then settles so pending layout finishes before texts
     * are read.
     */
    private fun dashboard() {
        assertTrue(app.describe(), app.waitFor { app.shows("tv_payment_for_delivery_date") })
        app.settle()
    }

    @Test
    fun dashboardShowsTheAccountRefreshesAndOpensItsDetails() {
        signedIn()
        app.closePaperBill()
        dashboard()
        // Amounts come from the seeded account and always show two decimals. The gas payment date
        // is the 10th of last month, computed from now so the check holds on any run date.
        assertEquals("170.13 UAH", text("tv_gas_balance"))
        assertEquals("7.96 UAH/m³", text("tv_gas_price"))
        assertEquals("186.46 UAH", text("tv_delivery_balance"))
        assertEquals("186.46 UAH", text("tv_delivery_pay"))
        assertEquals("1100.00 UAH", text("tv_payment_for_gas"))
        assertEquals(date(LocalDate.now().minusMonths(1).withDayOfMonth(10)), text("tv_payment_for_gas_date"))
        assertEquals("186.46 UAH", text("tv_payment_for_delivery"))

        // A payment and a notice reach the backend; a pull shows both, the notice only once.
        backend.state.accounts.getValue(ACCOUNT).payments +=
            Payment(backend.state.nextId(), ACCOUNT, "gas", 500.0, "cabinet.payment", LocalDateTime.now(), 0, true)
        // The notice is active and has a translation; its description is what the dialog shows.
        backend.state.seed.notifications.add(JsonParser.parseString(
            """{"id": 31, "is_active": 1, "translations": [{"id": 1, "gas_language_id": 2, "gas_notification_id": 31,
               "name": "Planned works", "description": "No gas on Monday"}]}"""))
        app.pull("refresh_home")
        assertEquals("500.00 UAH", text("tv_payment_for_gas"))
        assertEquals(date(LocalDate.now()), text("tv_payment_for_gas_date"))
        assertEquals("No gas on Monday", text("tv_dialog_description"))
        // After "got it", a second pull must not bring the notice back: the app remembers it as
        // seen.
        app.tap("b_got_it")
        app.pull("refresh_home")
        assertFalse(app.describe(), app.shows("Planned works"))

        // The chart opens consumption; back returns Home, where dashboard() waits for the figures
        // again before the next tap.
        app.tap("chart_home")
        reach("navigation_consumption_root")
        app.back()
        reach("navigation_home_root")
        dashboard()
        app.tap("common_notification_block")
        reach("navigation_comm_notif_detail")
        assertEquals("Meter readings", text("tv_title"))
    }

    @Test
    fun paperBillOfTheOneAccountIsGivenUp() {
        signedIn()
        assertTrue(app.waitFor { app.shows("tv_give_up_info") })
        assertTrue(text("tv_give_up_info").contains(ACCOUNT))
        app.tap("b_next")
        reach("navigation_thanks_for_paper_bill_give_up_root")
        assertEquals(1, backend.state.accounts.getValue(ACCOUNT).eBill)
        app.tap("b_next")
        reach("navigation_home_root")
    }

    @Test
    fun paperBillOfTheChosenAccountsIsGivenUp() {
        // With two accounts, b_next leads to a multi-select. Tapping OTHER leaves only ACCOUNT
        // given up, as the two asserts show; the first one polls because the update can land after
        // the thanks screen appears.
        signedIn(accounts = listOf(ACCOUNT, OTHER))
        assertTrue(app.waitFor { app.shows("iv_dialog_close") })
        app.tap("b_next")
        reach("navigation_electric_bill_multiselect_root")
        app.tap(OTHER)
        app.tap("b_next")
        reach("navigation_thanks_for_paper_bill_give_up_root")
        assertTrue(app.waitFor { backend.state.accounts.getValue(ACCOUNT).eBill == 1 })
        assertEquals(0, backend.state.accounts.getValue(OTHER).eBill)
    }

    @Test
    fun commonNotificationsListAndDetailRememberTheSeenOne() {
        signedIn()
        app.closePaperBill()
        dashboard()
        assertTrue(app.shows("common_notification_block"))
        app.tap("navigation_options_root")
        reach("navigation_options_root")
        app.tap("notifications")
        reach("navigation_common_notifications_root")
        assertEquals("01.03.2025", text("tv_date"))
        app.tap("Meter readings")
        reach("navigation_comm_notif_detail")
        assertEquals("Send your meter readings from the 1st to the 5th of each month.", text("tv_details"))
        app.tap("butt_got_it")
        reach("navigation_common_notifications_root")
        app.back()
        reach("navigation_options_root")
        app.tap("navigation_home_root")
        reach("navigation_home_root")
        dashboard()
        assertFalse(app.describe(), app.shows("common_notification_block"))
    }

    @Test
    fun blockedAccountOffersOnlyItsRemovalThenHomeOffersToAddOne() {
        // A blocked account shows only the refresh button, a title naming it and a removal link,
        // with no balances. After removal the user's accounts map is empty and Home offers b_add.
        signedIn(accounts = listOf(BLOCKED))
        assertTrue(app.describe(), app.waitFor { app.shows("b_refresh") })
        assertEquals("The service is not available for this personal account", text("tv_title"))
        assertTrue(text("tv_account_number").contains(BLOCKED))
        assertFalse(app.shows("tv_gas_balance"))
        app.tap("ll_del_from_account")
        reach("navigation_remove_root")
        app.tap("tv_delete_agree")
        reach("navigation_success_removed_root")
        assertEquals(emptyMap<String, String>(), backend.users().single()["accounts"])
        app.tap("b_continue")
        reach("navigation_home_root")
        assertTrue(app.describe(), app.waitFor { app.shows("b_add") })
        // The banner for every user shows under it.
        assertTrue(app.waitFor { (app.find("rv_home_banners") as RecyclerView).adapter?.itemCount == 1 })
    }

    @Test
    fun noCommonNotificationsShowsNoCardAndAnEmptyList() {
        // Empties the seeded array in place by removing index 0 until none remain, before
        // signedIn, so the first load already finds no notices.
        backend.state.seed.common_notifications.let { while (!it.isEmpty) it.remove(0) }
        signedIn()
        app.closePaperBill()
        dashboard()
        assertFalse(app.shows("common_notification_block"))
        app.tap("navigation_options_root")
        reach("navigation_options_root")
        app.tap("notifications")
        reach("navigation_common_notifications_root")
        // The list screen is reached, and no rl_root view is shown on it.
        assertFalse(app.describe(), app.shows("rl_root"))
    }

    /**
     * The tests depend on the backend knowing OTHER as a second account of the user and BLOCKED as
     * a blocked one.
     */
    companion object {
        const val OTHER = "2307654321"
        const val BLOCKED = "2307654399"
    }
}
