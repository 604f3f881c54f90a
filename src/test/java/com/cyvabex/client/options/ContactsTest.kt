/*
 * Checks the contacts screen reached from the options tab. With an account, it shows the account's
 * operator and supplier. Without one, the user picks a gas company from a drop-down and sees that
 * company's contacts. Tapping a phone number or an email opens a confirming dialog, and its action
 * button starts a dial or send-to intent. The test reads each intent back as the activity's next
 * started activity.
 */
package com.cyvabex.client.options

import android.content.Intent
import android.widget.AutoCompleteTextView
import com.cyvabex.client.JobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ContactsTest : JobTest() {


    @Test
    fun contactsShowTheAccountsOperatorAndSupplierAndCallOrMailThem() {
        openOptions()
        app.tap("contacts")
        reach("navigation_contacts_root")
        assertEquals("Dnipro Valley Gas Networks JSC", text("tv_operator_grm_title"))
        assertEquals("Sunflower Gas Supply LLC", text("tv_operator_supplier_title"))

        app.tap("tv_grm_phone")
        // Settling lets the dialog appear before its label is read.
        app.settle()
        assertEquals("0800 300 104", text("tv_dialog_label"))
        // The add-to-contacts option is ticked before the action, and a dial intent is still what
        // starts.
        app.tap("tv_dialog_add_to_contacts")
        app.tap("b_dialog_action")
        val call = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:056 700 10 40", call.dataString)

        app.tap("tv_supplier_email")
        app.settle()
        app.tap("b_dialog_action")
        val mail = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:care@sunflowergas.example", mail.dataString)
    }

    @Test
    fun withoutAnAccountAPickedCompanyShowsItsCitysContacts() {
        // openOptions would sign in with an account, so this test signs in without one and opens
        // the tab itself.
        signedInWithoutAccount()
        app.tap("navigation_options_root")
        reach("navigation_options_root")
        app.tap("contacts")
        reach("navigation_contacts_root")
        val companies = app.find("tv_contacts_gas_companies") as AutoCompleteTextView
        // The drop-down is shown so its adapter holds the companies, which must come in this
        // order.
        companies.showDropDown()
        app.settle()
        assertEquals(listOf("Dnipro Valley Gas Networks JSC", "Poltava Steppe Gas Networks JSC"),
            (0 until companies.adapter.count).map { companies.adapter.getItem(it) })
        // Selecting entry 0 and completing acts as the user picking the first company; its
        // contacts load later, so the test waits for the email field.
        companies.listSelection = 0
        companies.performCompletion()
        app.waitFor { app.shows("tv_address_email") }
        assertEquals("info@dvgn.example", text("tv_address_email"))
        assertEquals("https://dvgn.example", text("tv_url"))
        app.tap("tv_address_phone")
        app.settle()
        app.tap("b_dialog_action")
        assertEquals("tel:0800 300 104", shadowOf(app.activity).nextStartedActivity.dataString)
    }
}
