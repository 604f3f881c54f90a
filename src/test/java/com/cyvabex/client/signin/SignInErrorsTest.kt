/*
 * Drives the app screen by screen against the test backend and checks how sign-in fails and
 * recovers: after each tap it waits for a text or a screen, then compares the local accounts and
 * the backend's state. Each test sets its preconditions (a backend user, a stored phone, a
 * signed-in account) before launching. Tests that stop the backend start a new one and assign it
 * to backend, so later steps use the running server.
 */
package com.cyvabex.client.signin

import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import com.cyvabex.client.stubs.backend.Backend
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.util.NetworkManager
import database.DatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The error paths sign-in rests on: wrong input, no connection, sessions and accounts the backend rejects. */
class SignInErrorsTest : SignInTest() {

    @Test
    fun unknownLoginWrongPasswordAndWrongCodesAreRefused() {
        user()
        storePhone()
        launch()
        reach("navigation_login_root")
        app.type("et_logon_name", "0671112233")
        app.tap("b_next")
        // A login with no user keeps the login screen with its message, so the same field is
        // retyped with the real phone.
        assertTrue(app.waitFor { app.shows("No user with this login was found") })
        app.type("et_logon_name", PHONE)
        app.tap("b_next")
        reach("navigation_password_root")
        app.type("et_password", "Wrong#1234")
        app.tap("b_next")
        assertTrue(app.waitFor { app.shows("Incorrect password") })
        // A refused password must leave no account in the local database.
        assertEquals(emptyList<Any>(), accounts())
        app.tap("tv_forgot_pass")
        reach("navigation_otp_phone_root")
        // Two wrong codes each show the message. The third entry is the code the backend sent, yet
        // it gives the lockout screen, so the limit counts attempts and not only wrong values.
        repeat(2) {
            enterOtp(wrongOtp(PHONE))
            assertTrue(app.waitFor { app.shows("Incorrect code") })
        }
        enterOtp(backend.lastOtp(PHONE)!!)
        reach("navigation_error_otp_root")
        assertTrue(app.shows("Too many attempts"))
    }

    @Test
    fun noConnectionShowsADialogAndRetryRecovers() {
        launch()
        reach("navigation_phone_root")
        // Copied once so that the same networks reported lost here can be reported available again
        // later.
        val networks = NetworkManager.networks.toList()
        networks.forEach { NetworkManager.networkCallback.onLost(it) }
        // With the network back but the server down, the retry gives the server dialog instead.
        backend.stop()
        app.type("et_phone_number", PHONE)
        app.tap("b_next")
        assertTrue(app.waitFor { app.shows("No internet connection") })
        app.tap("Got it")
        networks.forEach { NetworkManager.networkCallback.onAvailable(it) }
        app.tap("b_next")
        assertTrue(app.waitFor { app.shows("No connection with the server") })
        backend = Backend.start()
        app.tap("Try again")
        app.settle()
        app.type("et_phone_number", PHONE)
        app.tap("b_next")
        reach("navigation_privacy_policy_root")
    }

    @Test
    fun errorDialogIsRestoredWithTheActivity() {
        launch()
        reach("navigation_phone_root")
        backend.stop()
        app.type("et_phone_number", PHONE)
        app.tap("b_next")
        assertTrue(app.waitFor { app.shows("No connection with the server") })
        backend = Backend.start()
        // The activity's state, saved with the dialog open (as on rotation), is restored.
        val state = Bundle()
        // The saved bundle is fed to a freshly built MainActivity, whose fragment manager must
        // recreate the tagged dialog and show it; a missing fragment fails on the null assertion.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(app.activity, state)
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        assertTrue(restored.supportFragmentManager.findFragmentByTag("ErrorDialog")!!.isVisible)
    }

    @Test
    fun rejectedSessionIsRenewedByBiometrics() {
        val old = signedIn()
        runBlocking { DatabaseHolder.db.utilDao().enableBiometric() }
        // Clearing the backend's sessions makes the stored session unknown, so the next start has
        // it rejected.
        backend.state.sessions.clear()
        relaunch()
        reach("navigation_home_root")
        // The app first blanks the stored session id; only then is the biometric prompt answered
        // and a new id awaited.
        assertTrue(app.waitFor { accounts().single().sessionId == "" })
        app.biometric(true)
        assertTrue(app.waitFor { accounts().single().sessionId != "" })
        reach("navigation_home_root")
        assertNotEquals(old.sessionId, accounts().single().sessionId)
        assertTrue(sessionIsKnown(accounts().single()))
    }

    @Test
    fun blockedAccountDialogRemovesTheAccount() {
        signedIn(accounts = listOf("2307654399"))
        app.tap("navigation_indications_root")
        assertTrue(app.waitFor { app.shows("b_refresh_data") })
        app.tap("ll_del_from_account")
        reach("navigation_login_root")
        assertEquals(emptyList<Any>(), accounts())
    }
}
