/*
 * Checks the options tab for an active account and for a blocked one. The first test walks each
 * row to its screen and back, then opens the privacy policy as a view intent. It then cancels
 * sign-out once and confirms it the second time, which must leave no active account in the local
 * database. The second test opens with an account the tab reports as blocked. There the regular
 * rows are hidden and the warning's row leads to the removal screen.
 */
package com.cyvabex.client.options

import android.content.Intent
import android.widget.TextView
import com.cyvabex.client.JobTest
import database.DatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OptionsTabTest : JobTest() {

    @Test
    fun optionsTabShowsTheAccountOpensEachScreenAndSignsOutAfterConfirmation() {
        openOptions()
        assertEquals(ACCOUNT, (app.find("tv_personal_account_number") as TextView).text.toString())
        assertTrue(app.describe(), app.shows("consumption"))
        // Each pair is a row id and the destination it must open; back has to return to options
        // before the next row is tapped.
        for ((row, screen) in listOf(
            "calculation" to "navigation_calculation_root", "consumption" to "navigation_consumption_root",
            "contacts" to "navigation_contacts_root", "feedback" to "navigation_callback_root"
        )) {
            app.tap(row)
            reach(screen)
            app.back()
            reach("navigation_options_root")
        }
        app.tap("privacy_policy")
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.activity).nextStartedActivity.action)

        app.tap("exit")
        // Sign-out is cancelled first, and the tab must still be current; only the second try
        // confirms it.
        app.tap("b_dialog_cancel")
        app.settle()
        assertEquals("navigation_options_root", app.screen)
        app.tap("exit")
        app.tap("tv_dialog_sign_out")
        reach("navigation_login_root")
        assertNull(runBlocking { DatabaseHolder.db.accountDao().getActiveAccount() })
    }

    @Test
    fun aBlockedAccountShowsTheWarningInsteadOfItsRows() {
        openOptions(listOf("2307654399"))
        assertTrue(app.describe(), app.shows("ll_brokenOrBlockedAccount"))
        assertEquals("Personal account 2307654399 is blocked or unavailable", (app.find("tv_account_number") as TextView).text)
        listOf("calculation", "consumption", "contacts", "exit").forEach { assertFalse(it, app.shows(it)) }
        // Dialogs open over the tab are cancelled so the tap reaches the warning's row.
        app.dialogs().forEach { it.cancel() }
        app.tap("ll_del_from_account")
        reach("navigation_remove_root")
    }
}
