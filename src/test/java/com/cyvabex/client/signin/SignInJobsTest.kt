/*
 * Walks each sign-in job from a cold start through its screens against the test backend: routing
 * at start, phone entry with consent, the code screen and its timer, registration, password and
 * biometric login, adding a phone to an e-mail user, and renewing or resetting after the backend
 * drops sessions. Tests read the backend's state to get the code it sent and to check the stored
 * user, and they read the local database through accounts(). toAccountChoice builds on toOtp, so
 * tests that start at account choice go through phone entry, consent and the code first.
 */
package com.cyvabex.client.signin

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import database.DatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The sign-in jobs, each from the app's start against the stand-in backend. */
class SignInJobsTest : SignInTest() {

    @Test
    fun startGoesToPhoneLoginOrHome() {
        launch()
        // With nothing stored, the first start opens phone entry; once a phone is stored, the next
        // start opens login instead.
        reach("navigation_phone_root")
        storePhone()
        relaunch()
        reach("navigation_login_root")
        // Dialogs from this start are closed before signedIn() runs its own steps.
        app.dialogs().forEach { it.dismiss() }
        signedIn()
    }

    @Test
    fun phoneEntryShowsBannersAndConsentGatesTheCode() {
        launch()
        reach("navigation_phone_root")
        assertEquals(1, (app.find("rv_phone_banners") as RecyclerView).adapter?.itemCount)
        app.type("et_phone_number", PHONE)
        app.tap("b_next")
        reach("navigation_privacy_policy_root")
        // Back stays on the phone screen: the check that led to the policy is handed on once.
        app.back()
        reach("navigation_phone_root", 2000)
        // Settling for a while and then checking the current screen catches a late second jump to
        // the policy.
        app.settle(1000)
        assertEquals("navigation_phone_root", app.screen)
        app.type("et_phone_number", PHONE)
        app.tap("b_next")
        reach("navigation_privacy_policy_root")
        assertTrue((app.find("tv_privacy_policy") as TextView).text.contains("personal data"))
        // Accept stays disabled until the consent switch is turned on.
        assertFalse(app.find("accept_button").isEnabled)
        app.tap("switch_button")
        assertTrue(app.find("accept_button").isEnabled)
        app.tap("accept_button")
        reach("navigation_otp_phone_root")
        // After acceptance the backend must come to hold a code for PHONE.
        assertTrue(app.waitFor { backend.lastOtp(PHONE) != null })
    }

    @Test
    fun otpCountsDownResendsAndTheRightCodeGoesOn() {
        toOtp()
        assertTrue(app.waitFor { app.shows("You can request a new code in") })
        // While the countdown runs, the resend link is hidden.
        assertFalse(app.shows("tv_otp_timer_resend"))
        // The single code's creation time is kept. Idling the main looper for five minutes of
        // virtual time ends the countdown, so the resend link can be tapped.
        val sent = backend.state.otps.values.single().created
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        app.tap("tv_otp_timer_resend")
        app.settle()
        // After resend there is still exactly one code, created later, so the new code replaces
        // the old one rather than adding a second.
        assertTrue(backend.state.otps.values.single().created > sent)
        assertTrue(app.shows("tv_otp_timer"))
        // One wrong code shows the message but leaves the screen usable, and the right code then
        // moves on to account choice.
        enterOtp(wrongOtp(PHONE))
        app.settle()
        assertTrue(app.shows("Incorrect code"))
        enterOtp(backend.lastOtp(PHONE)!!)
        reach("navigation_account_root")
    }

    @Test
    fun registrationStoresTheAccountAndGoesHome() {
        toAccountChoice()
        app.tap("cv_new_user")
        reach("navigation_personal_data_root")
        app.type("et_surname", "Franko")
        app.type("et_first_name", "Ivan")
        app.type("et_middle_name", "Yakovych")
        app.tap("b_next")
        reach("navigation_new_password_root")
        app.tap("tv_generate_password")
        // Generating fills the password with at least 8 characters and copies it into the repeat
        // field.
        assertTrue(app.waitFor { (app.find("et_password") as TextView).text.length >= 8 })
        val password = (app.find("et_password") as TextView).text.toString()
        assertEquals(password, (app.find("et_repeat_password") as TextView).text.toString())
        app.tap("b_next")
        reach("navigation_security_root")
        app.type("et_security_email", "ivan@example.com")
        app.tap("b_next")
        reach("navigation_otp_email_root")
        typeOtp("ivan@example.com")
        app.tap("btn_confirm")
        reach("navigation_home_root")
        app.tap("iv_avatar")
        // app.describe() gives the failure message if the name never shows.
        assertTrue(app.describe(), app.waitFor { app.shows("tv_name_active_account") })
        assertEquals(password, backend.state.users.single().password)
        val user = backend.users().single()
        // The backend keeps the phone in its PHONE_STORED form, not as typed.
        assertEquals(listOf("Ivan", "Franko", "Yakovych", PHONE_STORED, "ivan@example.com"),
            listOf(user["first_name"], user["last_name"], user["middle_name"], user["phone"], user["email"]))
        val account = accounts().single()
        // The local account is named by first name and surname initial: Ivan and Franko give Ivan
        // F.
        assertEquals("Ivan F." to "ivan@example.com", account.name to account.email)
        assertTrue(sessionIsKnown(account))
    }

    @Test
    fun loginWithPasswordThenQuickLoginByBiometrics() {
        user()
        storePhone()
        launch()
        reach("navigation_login_root")
        app.type("et_logon_name", PHONE)
        app.tap("b_next")
        reach("navigation_password_root")
        app.type("et_password", PASSWORD)
        app.tap("b_next")
        app.settle()
        // The prompt after password sign-in is answered with success before home is reached.
        app.biometric(true)
        reach("navigation_home_root")
        assertTrue(sessionIsKnown(accounts().single()))

        // Blanking the stored session sends the next start to login, where the biometric prompt on
        // the password screen signs in without a typed password.
        runBlocking { DatabaseHolder.db.accountDao().updateSessionId("") }
        relaunch()
        reach("navigation_login_root")
        app.type("et_logon_name", PHONE)
        app.tap("b_next")
        reach("navigation_password_root")
        app.biometric(true)
        reach("navigation_home_root")
        assertTrue(sessionIsKnown(accounts().single()))
    }

    @Test
    fun newEmailUserRegistersThenAddsTheConfirmedPhone() {
        toAccountChoice()
        app.tap("cv_old_user")
        reach("navigation_login_root")
        app.type("et_logon_name", EMAIL)
        // For a login with no user, create_account leads to confirming that e-mail by code.
        app.tap("create_account")
        reach("navigation_otp_email_root")
        typeOtp(EMAIL)
        app.tap("btn_confirm")
        reach("navigation_personal_data_root")
        app.type("et_first_name", "Olena")
        app.tap("b_next")
        reach("navigation_new_password_root")
        app.type("et_password", PASSWORD)
        app.type("et_repeat_password", PASSWORD)
        app.tap("b_next")
        // The phone confirmed at the start is offered for login; confirming it gives the new user
        // both the e-mail and that phone.
        reach("navigation_use_for_login_root")
        app.tap("b_confirm")
        reach("navigation_home_root")
        assertEquals(EMAIL to PHONE_STORED, backend.state.users.single().run { email to phone })
    }

    @Test
    fun emailUserAddsTheConfirmedPhoneForLogin() {
        user()
        // Removing the phone leaves an e-mail-only user, so after sign-in the app offers the phone
        // confirmed at the start.
        backend.state.users.single().phone = null
        toAccountChoice()
        app.tap("cv_old_user")
        reach("navigation_login_root")
        app.type("et_logon_name", EMAIL)
        app.tap("b_next")
        reach("navigation_password_root")
        app.type("et_password", PASSWORD)
        app.tap("b_next")
        app.settle()
        // Declining the biometric prompt still goes on to the phone offer.
        app.biometric(false)
        reach("navigation_use_for_login_root")
        assertTrue(app.shows("Use +380 (50) 123 45 67 to sign in?"))
        app.tap("b_confirm")
        reach("navigation_home_root")
        assertEquals(PHONE_STORED, backend.state.users.single().phone)
        assertEquals(PHONE_STORED, accounts().single().phone)
    }

    @Test
    fun unknownLoginRegistersByItsCode() {
        // A stored phone makes the start open login, skipping phone entry and its code.
        storePhone()
        launch()
        reach("navigation_login_root")
        app.type("et_logon_name", "new@example.com")
        app.tap("create_account")
        reach("navigation_otp_email_root")
        typeOtp("new@example.com")
        app.tap("btn_confirm")
        reach("navigation_personal_data_root")
    }

    @Test
    fun endedSessionSignsInAgainWithItsPassword() {
        val old = signedIn()
        backend.state.sessions.clear()
        relaunch()
        // With the backend's sessions cleared, the start opens the password form, naming the
        // stored phone.
        reach("navigation_authorization_root")
        assertTrue(app.shows("Sign in as +380 (50) 123 45 67"))
        app.type("et_login", PHONE)
        app.type("et_password", PASSWORD)
        app.tap("b_next")
        reach("navigation_home_root")
        val account = accounts().single()
        assertNotEquals(old.sessionId, account.sessionId)
        assertTrue(sessionIsKnown(account))
    }

    @Test
    fun forgottenPasswordIsReplacedByCode() {
        signedIn()
        backend.state.sessions.clear()
        relaunch()
        reach("navigation_authorization_root")
        app.type("et_login", PHONE)
        app.tap("tv_forgot_pass")
        reach("navigation_otp_phone_root")
        typeOtp(PHONE)
        app.tap("btn_confirm")
        reach("navigation_new_password_root")
        // Without a symbol the password is refused.
        app.type("et_password", "Newpass4567")
        app.type("et_repeat_password", "Newpass4567")
        app.tap("b_next")
        app.settle()
        assertTrue(app.describe(), app.shows("8 to 30 characters with a digit, a capital letter and a symbol"))
        app.type("et_password", "Newpass#456")
        app.type("et_repeat_password", "Newpass#456")
        app.tap("b_next")
        reach("navigation_home_root")
        // The accepted new password replaces the backend user's one, and sign-in yields a session
        // the backend knows.
        assertEquals("Newpass#456", backend.state.users.single().password)
        assertTrue(sessionIsKnown(accounts().single()))
    }

    /** From the app's start to the code screen: the phone typed and the policy accepted. */
    private fun toOtp() {
        launch()
        reach("navigation_phone_root")
        app.type("et_phone_number", PHONE)
        app.tap("b_next")
        reach("navigation_privacy_policy_root")
        app.tap("switch_button")
        app.tap("accept_button")
        reach("navigation_otp_phone_root")
    }

    /** On to the choice of a new or an existing user, the phone confirmed with its code. */
    private fun toAccountChoice() {
        toOtp()
        typeOtp(PHONE)
        app.tap("btn_confirm")
        reach("navigation_account_root")
    }
}
