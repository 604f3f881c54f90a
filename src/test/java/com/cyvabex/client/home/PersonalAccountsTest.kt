/*
 * Covers the personal account flows: choosing the active account, adding one by company, number
 * and either a meter number or the last payment, renaming within a length limit, viewing account
 * info, and removal. Helpers wrap the repeated steps. accountsList closes the paper-bill prompt
 * and opens the list. add fills and submits the add form. linked reads the accounts map the
 * backend keeps for the only user. Assertions check both the screens and that map, whose keys are
 * account numbers and whose values are account names.
 */
package com.cyvabex.client.home

import android.widget.TextView
import com.cyvabex.client.JobTest
import com.cyvabex.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Personal accounts: list and choose, add, rename, info, remove (issue 8, jobs 2–6). */
class PersonalAccountsTest : JobTest() {

    /**
     * single() also asserts there is exactly one user; the map goes from account number to name,
     * as the rename checks below read it.
     */
    private fun linked(): Map<*, *> = backend.users().single()["accounts"] as Map<*, *>

    private fun accountsList() {
        app.closePaperBill()
        app.tap("cv_personal_account")
        reach("navigation_personal_accounts_root")
    }

    /**
     * With lastPayment given, the form is first switched to last-payment mode, and the counter
     * field then takes the payment amount. If both counter and lastPayment are null, the !!
     * throws. settle(2000) gives the backend's answer time to arrive before callers check the
     * result.
     */
    private fun add(company: Int, number: String, counter: String?, lastPayment: String? = null) {
        if (lastPayment != null) app.tap("tv_last_payment")
        // The company is picked by its number, passed as text.
        app.pick("tv_gas_company", "$company")
        app.type("et_personal_number", number)
        app.type("et_counter_number", counter ?: lastPayment!!)
        app.tap("b_add_personal_account")
        app.settle(2000)
    }

    @Test
    fun chosenAccountBecomesActiveOnHome() {
        // Choosing OTHER in the list makes it the account Home shows; its balance "880.00 UAH" is
        // what the wait looks for.
        signedIn(accounts = listOf(ACCOUNT, OTHER))
        accountsList()
        assertTrue(app.shows("Personal account 1") && app.shows("Personal account 2"))
        app.tap(OTHER)
        app.back()
        reach("navigation_home_root")
        assertTrue(app.describe(), app.waitFor { app.shows("880.00 UAH") })
        assertEquals(OTHER, text("tv_personal_account_number"))
    }

    @Test
    fun addedAccountIsShownRenamedAndAnotherAdded() {
        signedIn()
        accountsList()
        app.tap("ll_add_account")
        reach("navigation_add_personal_account_root")
        // The new account gets the next default name, "Personal account 2", and the backend links
        // both numbers.
        add(2, OTHER, "04455667")
        reach("navigation_success_added_personal_account_root")
        assertEquals("Personal account 2", text("tv_personal_account"))
        assertEquals(OTHER, text("tv_personal_number"))
        assertEquals("м. Полтава, вул. Соборності, 31", text("tv_address"))
        assertEquals(setOf(ACCOUNT, OTHER), linked().keys)

        app.tap("iv_rename_account")
        reach("navigation_rename_personal_account_root")
        // Choosing "My home" on the rename screen renames OTHER, both on the screen and in the
        // backend map.
        app.tap("My home")
        app.tap("b_save")
        reach("navigation_success_added_personal_account_root")
        assertEquals("My home", text("tv_personal_account"))
        assertEquals("My home", linked()[OTHER])

        app.tap("tv_add_account")
        reach("navigation_add_personal_account_root")
        // The third account is added with a last payment of 116.35 instead of a meter number,
        // raising the count to 3.
        add(1, "1204567891", null, lastPayment = "116.35")
        reach("navigation_success_added_personal_account_root")
        assertEquals("1204567891", text("tv_personal_number"))
        assertEquals(3, linked().size)
    }

    @Test
    fun unknownOrAlreadyAddedAccountIsRefused() {
        signedIn()
        accountsList()
        app.tap("ll_add_account")
        reach("navigation_add_personal_account_root")
        // The company is only picked from the list: the field takes no typing.
        assertNull((app.find("tv_gas_company") as TextView).keyListener)
        // Three refusals in turn on the same form: an unknown number, a wrong meter number and an
        // account already linked. The screen stays on the add form and the map still holds only
        // ACCOUNT.
        add(1, "9999999999", "1234")
        assertTrue(app.describe(), app.shows("No such personal account at this gas company"))
        add(2, OTHER, "1234")
        assertTrue(app.describe(), app.shows("Incorrect meter number"))
        add(1, ACCOUNT, "03812345")
        assertTrue(app.describe(), app.shows("This personal account is already added"))
        assertEquals("navigation_add_personal_account_root", app.screen)
        assertEquals(setOf(ACCOUNT), linked().keys)
    }

    @Test
    fun renameTakesAtMost24Characters() {
        signedIn()
        accountsList()
        app.tap("iv_options")
        app.tap("Rename")
        reach("navigation_rename_personal_account_root")
        // "Квартира на Набережній 15" is 25 characters, one over the 24 allowed, so save is
        // disabled; without " 15" it is 22 and is accepted.
        app.type("et_counter_number_name", "Квартира на Набережній 15")
        assertFalse(app.find("b_save").isEnabled)
        app.type("et_counter_number_name", "Квартира на Набережній")
        app.tap("b_save")
        reach("navigation_personal_accounts_root")
        assertTrue(app.describe(), app.waitFor { app.shows("Квартира на Набережній") })
        assertEquals("Квартира на Набережній", linked()[ACCOUNT])
        app.back()
        reach("navigation_home_root")
        assertEquals("Квартира на Набережній", text("tv_personal_account_name"))
        // The renamed account shows in its own field, while the toolbar title goes back to the app
        // name.
        assertEquals(app.activity.getString(R.string.app_name), app.activity.binding.toolbar.title)
    }

    @Test
    fun infoShowsTheAccountAndItsAppliances() {
        signedIn()
        app.closePaperBill()
        app.tap("navigation_options_root")
        reach("navigation_options_root")
        app.tap("info_about_personal_account")
        reach("navigation_info_personal_account_root")
        // The info loads asynchronously; the appliance rows appear last, so the wait is on
        // tv_device_name.
        assertTrue(app.describe(), app.waitFor { app.shows("tv_device_name") })
        assertEquals("м. Дніпро, вул. Січеславська Набережна, 15, кв. 42", text("tv_address"))
        assertEquals("Коваленко Олена Петрівна", text("tv_owner"))
        assertEquals("3 people", text("tv_registered"))
        assertEquals("54.3 m³", text("tv_heating_area"))
        assertEquals("56XA1204567890AB", text("tv_eis_code"))
        assertTrue(app.shows("Плита газова ПГ-4") && app.shows("Котел газовий двохконтурний Двоконтурний"))
    }

    @Test
    fun removedAccountLeavesAndTheNextBecomesActive() {
        // tv_delete_title naming ACCOUNT shows the options opened were ACCOUNT's. After removal
        // only OTHER is linked, and Home switches to it.
        signedIn(accounts = listOf(ACCOUNT, OTHER))
        accountsList()
        app.tap("iv_options")
        app.tap("Delete")
        reach("navigation_remove_root")
        assertTrue(text("tv_delete_title").contains(ACCOUNT))
        app.tap("tv_delete_agree")
        reach("navigation_success_removed_root")
        assertEquals(setOf(OTHER), linked().keys)
        app.tap("b_continue")
        reach("navigation_home_root")
        assertTrue(app.describe(), app.waitFor { app.shows("880.00 UAH") })
        assertEquals(OTHER, text("tv_personal_account_number"))
    }

    companion object {
        const val OTHER = "2307654321"
    }
}
