package com.cyvabex.client.payments

import android.app.DownloadManager
import android.content.Context
import android.webkit.WebView
import android.widget.CompoundButton
import com.cyvabex.client.JobTest
import com.google.android.gms.wallet.PaymentsClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The payments tab and what starts from it (issue 10), signed in, against the stand-in backend. */
class PaymentsJobTest : JobTest() {

    @After
    fun walletNotReady() = PaymentsClient.setReadyToPay(false)

    private fun openPayments(account: String = ACCOUNT) {
        signedIn(accounts = listOf(account))
        toPaymentsTab()
        // The fee of the amounts filled in from the debts has come.
        app.waitFor { app.shows("tv_fee") || !app.find("b_pay").isEnabled }
    }

    private fun toPaymentsTab() {
        // Home keeps the tabs disabled while it loads.
        app.waitFor(15000) { app.find("navigation_payments_root").isEnabled }
        app.tap("navigation_payments_root")
        reach("navigation_payments_root")
    }

    private fun waitFor(condition: () -> Boolean) {
        if (!app.waitFor(5000, condition)) fail("screen:\n${app.describe()}")
    }



    private fun see(expected: String, id: String) = waitFor { text(id) == expected }

    /** Types an amount and presses the keyboard's Done, as the user leaves the field. */
    private fun amount(id: String, value: String) {
        app.type(id, value)
        app.done(id)
        app.settle(1000)
    }

    /** The payment orders the app created (the seed's have no gateway). */
    private fun orders(account: String) = backend.payments(account).filter { it["gateway_id"] != 0 }

    @Test
    fun paymentsTabShowsDebtsGatewaysAndFee() {
        openPayments()
        see("Debt to Sunflower Gas Supply LLC: 170.13 UAH", "tv_company_debt")
        app.tap("ll_details_header")
        see("Gas balance: 170.13 UAH", "tv_gas_balance")
        see("Delivery balance: 186.46 UAH", "tv_delivery_balance")
        assertEquals("170.13", text("et_gas_amount"))
        assertEquals("186.46", text("et_delivery_amount"))
        see("Fee: 3.56 UAH", "tv_fee")
        see("Total: 360.15 UAH", "tv_total")
        // The wallet is not ready: iPay is the only gateway.
        assertEquals("iPay", text("tv_gateway_name"))
        assertFalse(app.shows("googlepay_button") || app.shows("iv_next_gateway"))

        amount("et_gas_amount", "100")
        see("Fee: 2.86 UAH", "tv_fee")
        see("Total: 289.32 UAH", "tv_total")
    }

    @Test
    fun payThroughTheIPayCheckout() {
        openPayments()
        app.tap("b_pay")
        reach("navigation_webview_root")
        val order = orders(ACCOUNT)
        assertEquals(listOf("gas" to 170.13, "delivery" to 186.46), order.map { it["object"] to it["amount"] })
        assertTrue(order.none { it["paid"] == true })
        val webView = app.views().first { it is WebView } as WebView
        val payUrl = shadowOf(webView).lastLoadedUrl
        assertEquals("http://localhost:8104/pay/${order[0]["id"]}", payUrl)
        assertTrue(URL(payUrl).readText().contains("did not go through"))

        // The checkout leaves for iPay's page: the web view closes, and the debts are still due.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://www.ipay.ua/ua")
        reach("navigation_payments_root")
        see("170.13", "et_gas_amount")

        // Once the bank has settled the order, pulling to refresh shows nothing left to pay.
        backend.markPaid(order[0]["id"] as Long)
        app.pull("srl_payments")
        see("0.00", "et_gas_amount")
        see("0.00", "et_delivery_amount")
        assertFalse(app.find("b_pay").isEnabled)
    }

    @Test
    fun payWithGooglePayIsRefusedAsNotPaid() {
        PaymentsClient.setReadyToPay(true)
        openPayments()
        app.tap("iv_next_gateway")
        see("Google Pay", "tv_gateway_name")
        waitFor { app.shows("googlepay_button") }
        app.tap("googlepay_button")
        reach("navigation_failure_paid_root")
        // The token went to iPay's create call with one transaction for gas and one for delivery.
        val order = orders(ACCOUNT)
        assertEquals(listOf("gas" to 170.13, "delivery" to 186.46), order.map { it["object"] to it["amount"] })
        assertTrue(order.none { it["paid"] == true })
        see("Payment error 4", "tv_payment_error_title")
        see("The payment failed", "tv_payment_error_description")
        see("Payment No. ${order[0]["id"]}", "tv_payment_number")

        app.tap("b_try_again")
        reach("navigation_payments_root")
    }

    @Test
    fun paidPaymentShowsTheSuccessScreenAndAsksForTheReceipt() {
        PaymentsClient.setReadyToPay(true)
        backend.markNextPaymentPaid()
        openPayments()
        app.tap("iv_next_gateway")
        waitFor { app.shows("googlepay_button") }
        app.tap("googlepay_button")
        reach("navigation_success_paid_root")
        val id = orders(ACCOUNT).first { it["paid"] == true }["id"]
        see("Gas, payment No. $id", "tv_payment_for_gas_title")
        see("170.13 UAH", "tv_payment_for_gas")
        see("Delivery, payment No. $id", "tv_payment_for_delivery_title")
        see("186.46 UAH", "tv_payment_for_delivery")

        app.tap("b_download_receipt")
        assertTrue(app.shows("Download the payment receipt?"))
        app.tap("b_download")
        app.settle(2000)
        // iPay has no invoice for it: the dialog closes and nothing is downloaded.
        assertFalse(app.shows("Download the payment receipt?"))
        val downloads = app.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(0, shadowOf(downloads).requestCount)
    }

    @Test
    fun paymentsHistoryByTabRangeAndType() {
        openPayments("1204567891")
        app.tap("tv_payments_history")
        reach("navigation_payments_history_root")
        waitFor { texts("tv_history_source").containsAll(listOf("Payment", "Monetized benefit")) }
        assertEquals("600.00 UAH", texts("tv_history_data")[1])
        val top = LocalDate.parse(texts("tv_history_date")[0], DAY)

        // Only the benefits.
        app.pick("tv_history_item", "Monetized benefit")
        waitFor { texts("tv_history_source").toSet() == setOf("Monetized benefit") }
        val benefits = texts("tv_history_date")

        // The picker reaches back to the oldest payment: a range before the newest one keeps the older ones.
        app.pickRange(LocalDate.parse(benefits.last(), DAY), top.minusDays(1))
        waitFor { texts("tv_history_date") == benefits.filter { LocalDate.parse(it, DAY).isBefore(top) } }

        app.tap("Delivery")
        waitFor { texts("tv_history_data").run { isNotEmpty() && all { it == "116.35 UAH" } } }
    }

    @Test
    fun removeTheBlockedAccountThenAddOne() {
        openPayments("2307654399")
        app.dialogs().forEach { it.cancel() }
        see("Personal account 2307654399 is blocked or unavailable", "tv_broken_or_blocked_title")
        app.tap("ll_del_from_account")
        reach("navigation_remove_root")
        app.tap("tv_delete_agree")
        reach("navigation_success_removed_root")
        assertEquals(emptyMap<String, String>(), backend.users().single()["accounts"])
        app.tap("b_continue")
        toPaymentsTab()
        app.tap("b_add_personal_account")
        reach("navigation_add_personal_account_root")
    }

    @Test
    fun feeEmptyAmountAndOnePaymentAlone() {
        openPayments()
        // Gas alone: iPay's least fee, then its percent.
        app.tap("sw_delivery")
        amount("et_gas_amount", "50")
        see("Fee: 2.00 UAH", "tv_fee")
        see("Total: 52.00 UAH", "tv_total")
        amount("et_gas_amount", "1000")
        see("Fee: 10.00 UAH", "tv_fee")
        see("Total: 1010.00 UAH", "tv_total")

        // An empty amount is nothing to pay: the row switches off and Pay does nothing.
        amount("et_gas_amount", "")
        assertEquals("0.00", text("et_gas_amount"))
        assertFalse((app.find("sw_gas") as CompoundButton).isChecked)
        see("Total: 0.00 UAH", "tv_total")
        assertFalse(app.find("b_pay").isEnabled)
        app.tap("b_pay")
        app.settle(1000)
        assertEquals("navigation_payments_root", app.screen)

        // Delivery alone is one payment of delivery.
        app.tap("sw_delivery")
        see("Fee: 2.00 UAH", "tv_fee")
        app.tap("b_pay")
        reach("navigation_webview_root")
        assertEquals(listOf("delivery" to 186.46), orders(ACCOUNT).map { it["object"] to it["amount"] })
    }

    companion object {
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
