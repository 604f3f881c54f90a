/*
 * Runs the profile and login jobs end to end from Home. They cover the avatar upload, personal
 * data, a password change under biometrics, logins added, changed and removed through one-time
 * codes, removal from the device or the platform, and the accounts sheet. Results are checked on
 * both sides: user() reads the first backend user and local() reads the active local account row.
 * Most tests start with openProfile, which signs in, closes Home's offer and goes through the
 * options tab. The sheet tests instead sign in, dismiss the offer and open the sheet from the
 * toolbar avatar.
 */
package com.cyvabex.client.profile

import android.content.Intent
import android.graphics.Bitmap
import android.hardware.biometrics.BiometricManager
import com.cyvabex.client.JobTest
import com.cyvabex.client.R
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.getAndroidId
import database.DatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadow.api.Shadow
import java.io.ByteArrayOutputStream
import java.io.File

/** Profile and logins (issue 7): each job from Home, through the app's screens and the stand-in backend. */
class ProfileJobsTest : JobTest() {

    @Test
    fun profileShowsTheUserAndUploadsTheChosenAvatar() {
        openProfile()
        // The name is the first name, two spaces, then the surname's initial and a dot.
        assertEquals("Taras  S.", text("tv_profile_name"))
        assertEquals("+380 (50) 123 45 67", text("tv_profile_phone"))

        app.tap("iv_profile_avatar")
        // The avatar tap must start a get-content request; the test then answers it with a file
        // path through app.choose.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(app.activity).peekNextStartedActivityForResult().intent.action)
        // A 4 by 4 bitmap is encoded as PNG in memory; these same bytes must later be the backend
        // user's picture.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val image = File(app.activity.filesDir, "avatar.png").apply { writeBytes(png) }
        app.choose(image.path)

        assertTrue(app.waitFor { user().picture != null })
        assertArrayEquals(png, user().picture)
        // The local row then holds a profile picture path containing avatars/ and the backend
        // user's id.
        assertTrue(app.waitFor { local().profilePicture.orEmpty().contains("avatars/${user().id}") })
    }

    @Test
    fun personalDataSavesTheNames() {
        openProfile()
        app.tap("personal_data")
        reach("navigation_personal_data_root")
        app.type("et_first_name", "Lesia")
        app.type("et_surname", "Ukrainka")
        app.type("et_middle_name", "Petrivna")
        app.tap("b_next")
        reach("navigation_profile_root")

        assertEquals(listOf("Lesia", "Ukrainka", "Petrivna"), user().run { listOf(firstName, lastName, middleName) })
        // The local name is derived as first name, space, surname initial and dot, e.g. the
        // surname starting with U gives "U.".
        assertEquals(listOf("Lesia", "Ukrainka", "Petrivna", "Lesia U."), local().run { listOf(firstName, lastName, middleName, name) })
        assertEquals("Lesia  U.", text("tv_profile_name"))
    }

    @Test
    fun changePasswordWithAGeneratedOne() {
        val account = openProfile()
        // With biometrics on, the change waits for the prompt, and the stored password follows it.
        runBlocking { DatabaseHolder.db.utilDao().enableBiometric() }
        Shadow.extract<ShadowBiometricManager>(app.activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        app.tap("password")
        reach("navigation_change_password_root")
        app.type("et_old_password", PASSWORD)
        app.tap("tv_generate_password")
        // Generating fills the new password, and the repeat field must hold the same value.
        assertTrue(app.waitFor { text("et_new_password").isNotEmpty() })
        val generated = text("et_new_password")
        assertEquals(generated, text("et_repeat_new_password"))
        app.tap("b_save")
        app.settle()
        // Passing the prompt lets the change finish; without it the screen stays waiting.
        app.biometric(true)
        reach("navigation_profile_root")

        assertEquals(generated, user().password)
        // The password store is keyed by the account id as a string and must hold the new
        // password.
        assertEquals(generated, PasswordStore.loadPasswords()[account.id.toString()])
    }

    @Test
    fun userLoginsAddChangeAndRemove() {
        openProfile()
        app.tap("logins")
        reach("navigation_user_logins_root")
        assertEquals("+380 (50) 123 45 67", text("tv_login_telephone"))

        app.tap("tv_add_login_email")
        reach("navigation_add_login_root")
        app.type("et_login_email", "taras@example.com")
        app.tap("b_continue")
        reach("navigation_otp_email_root")
        // The code is typed for the address it was sent to.
        typeOtp("taras@example.com")
        app.tap("btn_confirm")
        reach("navigation_user_logins_root")
        assertEquals(app.activity.getString(R.string.app_name), app.activity.binding.toolbar.title)
        assertEquals("taras@example.com", user().email)
        assertEquals("taras@example.com", text("tv_login_email"))

        app.tap("ll_login_telephone")
        reach("navigation_change_login_root")
        // Typed without its leading 0, the number is stored with country code 380 by both the
        // backend and the local row.
        app.type("et_login_phone_number", "671234567")
        app.tap("b_change")
        reach("navigation_otp_phone_root")
        typeOtp("0671234567")
        app.tap("btn_confirm")
        reach("navigation_user_logins_root")
        assertEquals(app.activity.getString(R.string.app_name), app.activity.binding.toolbar.title)
        assertEquals("380671234567", user().phone)
        assertEquals("380671234567", local().phone)
        assertEquals("+380 (67) 123 45 67", text("tv_login_telephone"))

        app.tap("ll_login_email")
        reach("navigation_change_login_root")
        app.tap("tv_delete_login")
        reach("navigation_remove_root")
        app.tap("tv_delete_agree")
        reach("navigation_user_logins_root")
        assertNull(user().email)
        // The removed email is null on the backend but an empty string in the local row.
        assertEquals("", local().email)
    }

    @Test
    fun removeTheUserFromThisDevice() {
        openProfile()
        app.tap("remove_profile")
        reach("navigation_remove_root")
        // Cancel is tapped first; the single agree then removes the user from this device only, so
        // the local rows go but the backend user stays.
        app.tap("b_cancel")
        app.tap("tv_delete_agree")
        reach("navigation_success_removed_root")

        assertTrue(runBlocking { DatabaseHolder.db.accountDao().getAllAccounts() }.isEmpty())
        assertNotNull(backend.users().singleOrNull { it["phone"] == PHONE_STORED })
        app.tap("b_continue")
        reach("navigation_login_root")
        assertEquals(app.activity.getString(R.string.app_name), app.activity.binding.toolbar.title)
    }

    @Test
    fun removeTheUserFromThePlatform() {
        openProfile()
        app.tap("remove_profile")
        reach("navigation_remove_root")
        app.tap("tv_delete_agree")
        // A second agree takes the platform-wide removal, so the backend user goes too.
        app.tap("tv_delete_agree")
        reach("navigation_success_removed_root")

        assertTrue(backend.users().none { it["phone"] == PHONE_STORED })
        assertTrue(runBlocking { DatabaseHolder.db.accountDao().getAllAccounts() }.isEmpty())
    }

    @Test
    fun accountsSheetListsSwitchesAndAddsAnother() {
        signedIn()
        // The second account is stored as not active, so the sheet first shows the signed-in user.
        val second = addAccountOnDevice("0671112233", "2307654321")
        dismissOffer()

        openAccountsSheet()
        assertEquals("Taras", text("tv_name_active_account"))
        // The other account is tapped by its formatted phone; the test waits until it is the
        // active row, then Home reloads and opens its offer again.
        app.tap("+380 (67) 111 22 33")
        assertTrue(app.waitFor { local().id == second.id })
        reach("navigation_home_root")
        dismissOffer()

        openAccountsSheet()
        assertEquals("Olha", text("tv_name_active_account"))
        app.tap("add_account")
        reach("navigation_login_root")
        // A new email address leads to account creation, which sends a one-time code to it.
        app.type("et_logon_name", "olena@example.com")
        app.tap("create_account")
        reach("navigation_otp_email_root")
        assertNotNull(backend.lastOtp("olena@example.com"))
    }

    @Test
    fun accountsSheetSignsInAnotherExistingUser() {
        signedIn()
        backend.addUser("0505556677", JobTest.PASSWORD, "Melnyk", "Olena", "Petrivna", emptyList())
        dismissOffer()
        openAccountsSheet()
        app.tap("add_account")
        reach("navigation_login_root")
        app.type("et_logon_name", "0505556677")
        // A phone number of an existing backend user leads to the password step instead.
        app.tap("b_next")
        reach("navigation_password_root")
    }

    @Test
    fun accountsSheetSignsOut() {
        signedIn()
        dismissOffer()
        openAccountsSheet()
        app.tap("sign_out")
        reach("navigation_login_root")
        // Signing out keeps the local rows but clears every row's session id.
        assertTrue(runBlocking { DatabaseHolder.db.accountDao().getAllAccounts() }.all { it.sessionId.isNullOrEmpty() })
    }
}

// ---- helpers of the profile tests ----


internal fun JobTest.user() = backend.state.users.first()

/**
 * Throws if no local account is active.
 */
internal fun JobTest.local(): Account = runBlocking { DatabaseHolder.db.accountDao().getActiveAccount()!! }

/** Closes the paper-bill offer Home opens, if it did. */
internal fun JobTest.dismissOffer() {
    // Waits up to 3000 ms for the offer; when it never shows, nothing is tapped, and the settle
    // still runs.
    if (app.waitFor(3000) { app.shows("iv_dialog_close") }) app.tap("iv_dialog_close")
    app.settle(500)
}

/** The toolbar avatar opens the accounts sheet. */
internal fun JobTest.openAccountsSheet() {
    app.tap("iv_avatar")
    // The sheet counts as open once the active account's name shows.
    assertTrue(app.waitFor { text("tv_name_active_account").isNotEmpty() })
}

/** Signed in, from Home through the options tab to the profile screen. */
internal fun JobTest.openProfile(): Account {
    // The signed-in account is returned so a test can look up its stored password by id.
    val account = signedIn()
    dismissOffer()
    app.tap("navigation_options_root")
    reach("navigation_options_root")
    app.tap("my_account")
    reach("navigation_profile_root")
    return account
}

/** Another user who signed in on this device before: their backend user, session and local row (not active). */
internal fun JobTest.addAccountOnDevice(phone: String, accountNo: String): Account {
    val userId = backend.addUser(phone, JobTest.PASSWORD, "Kobylianska", "Olha", "Yulianivna", listOf(accountNo))
    val session = backend.openSession(phone, getAndroidId())
    // The phone is stored with "38" in front, e.g. 0671112233 becomes 380671112233, the form the
    // sheet and the backend comparisons use.
    val stored = "38$phone"
    return runBlocking {
        DatabaseHolder.db.accountDao().insertAccount(
            Account(0, "", stored, "Olha", false, getAndroidId(), session, accountNo, "", null, "Olha",
                "Kobylianska", "Yulianivna", null, userId.toString())
        )
        // The row is inserted with id 0 and read back by phone, so the returned account carries
        // the id the database gave it.
        DatabaseHolder.db.accountDao().getAllAccounts().first { it.phone == stored }
    }
}
