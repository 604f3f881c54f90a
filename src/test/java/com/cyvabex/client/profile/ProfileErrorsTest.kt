/*
 * Covers the cases where profile changes are refused: a login already used by another backend
 * user, a wrong old password, and a removal the backend refuses. Each test starts from openProfile
 * and provokes the refusal. It then waits for the error text on the field's TextInputLayout, or
 * for the screen to settle. Finally it checks that the screen stayed put and that the backend user
 * or the local accounts are unchanged.
 */
package com.cyvabex.client.profile

import com.cyvabex.client.JobTest
import com.cyvabex.client.R
import com.google.android.material.textfield.TextInputLayout
import database.DatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The error paths of profile and logins: a login already taken, a wrong old password, a removal the backend refuses. */
class ProfileErrorsTest : JobTest() {

    /**
     * Answers the layout's error text, or null when it shows none.
     */
    private fun error(layout: String) = (app.find(layout) as TextInputLayout).error?.toString()
    private fun string(id: Int) = app.activity.getString(id)

    @Test
    fun aLoginThatAlreadyExistsIsRefused() {
        openProfile()
        // The other user is added after sign-in, so user() still reads the signed-in one; the
        // email is set on that new, last user.
        backend.addUser("0671112233", PASSWORD, "Kobylianska", "Olha", "Yulianivna", emptyList())
        backend.state.users.last().email = "olha@example.com"
        app.tap("logins")
        reach("navigation_user_logins_root")

        app.tap("tv_add_login_email")
        reach("navigation_add_login_root")
        app.type("et_login_email", "olha@example.com")
        app.tap("b_continue")
        assertTrue(app.waitFor { error("otf_email") == string(R.string.error_email_already_exist) })
        assertEquals("navigation_add_login_root", app.screen)
        app.back()
        reach("navigation_user_logins_root")

        app.tap("ll_login_telephone")
        reach("navigation_change_login_root")
        // These are the other user's phone digits without the leading 0, so the change must be
        // refused as already existing.
        app.type("et_login_phone_number", "671112233")
        app.tap("b_change")
        assertTrue(app.waitFor { error("otf_phone") == string(R.string.error_phone_already_exist) })
        assertEquals("navigation_change_login_root", app.screen)
        // Both refusals leave the signed-in user with no email and its stored phone.
        assertNull(user().email)
        assertEquals(PHONE_STORED, user().phone)
    }

    @Test
    fun aWrongOldPasswordIsRefused() {
        openProfile()
        app.tap("password")
        reach("navigation_change_password_root")
        app.type("et_old_password", "Wrong#4567")
        app.type("et_new_password", "Another#890")
        app.type("et_repeat_new_password", "Another#890")
        app.tap("b_save")
        // The old-password refusal appears on the repeat-new-password field, and the backend
        // password stays as it was.
        assertTrue(app.waitFor { error("otf_repeat_new_password") == string(R.string.conflict_old_password_not_valid) })
        assertEquals("navigation_change_password_root", app.screen)
        assertEquals(PASSWORD, user().password)
    }

    @Test
    fun aRemovalTheBackendRefusesKeepsTheUser() {
        openProfile()
        // With every backend session cleared, the backend no longer knows the app's session and
        // refuses the removal.
        backend.state.sessions.clear()
        app.tap("remove_profile")
        reach("navigation_remove_root")
        // Two taps take the platform-wide removal, as in removeTheUserFromThePlatform.
        app.tap("tv_delete_agree")
        app.tap("tv_delete_agree")
        app.settle(3000)

        assertEquals("navigation_remove_root", app.screen)
        assertEquals(1, backend.users().size)
        // The refused removal keeps both the backend user and the local account row.
        assertEquals(1, runBlocking { DatabaseHolder.db.accountDao().getAllAccounts() }.size)
    }
}
