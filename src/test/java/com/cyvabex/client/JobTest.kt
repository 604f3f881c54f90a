package com.cyvabex.client

import com.cyvabex.client.data.model.Account
import com.cyvabex.client.data.model.Util
import com.cyvabex.client.run.FakeAndroidKeyStore
import com.cyvabex.client.run.ScreenDriver
import com.cyvabex.client.stubs.backend.Backend
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.getAndroidId
import database.DatabaseHolder
import kotlinx.coroutines.runBlocking
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Base of the job tests: the stand-in backend, fresh for each test, and the app started from its
 * launcher activity, driven the way a user drives it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobTest {
    lateinit var backend: Backend
    lateinit var app: ScreenDriver

    @Before
    fun startBackend() {
        backend = Backend.start(ScreenDriver.backendPort())
        backend.reset()
        FakeAndroidKeyStore.install()
        // The app's process-wide state cleared, as a fresh process has it.
        App.logonName = ""
        AccountStore.setCurrentAccount(null)
    }

    fun launch(): ScreenDriver {
        app = ScreenDriver()
        app.settle(2000)
        return app
    }

    /**
     * A user who signed in on this device before (phone login [phone], password [PASSWORD], the
     * personal accounts [accounts], the first one active), as the sign-in screens leave the local
     * store; then the app is started and goes home.
     */
    fun signedIn(phone: String = PHONE, accounts: List<String> = listOf(ACCOUNT)): Account {
        ScreenDriver.setDeviceId()
        val userId = backend.addUser(phone, PASSWORD, "Shevchenko", "Taras", "Hryhorovych", accounts)
        val session = backend.openSession(phone, getAndroidId())
        val account = runBlocking {
            DatabaseHolder.db.utilDao().insert(Util(PHONE_STORED))
            DatabaseHolder.db.accountDao().insertAccount(
                Account(0, "", PHONE_STORED, "Taras", true, getAndroidId(), session, accounts.first(), "",
                    null, "Taras", "Shevchenko", "Hryhorovych", null, userId.toString())
            )
            DatabaseHolder.db.accountDao().getActiveAccount()!!
        }
        PasswordStore.savePassword(account.id, PASSWORD)
        launch()
        reach("navigation_home_root")
        return account
    }

    /** Settles until the screen is [destination] (its id name), failing with what the screen shows. */
    fun reach(destination: String, millis: Long = 15000) {
        assertTrue("expected $destination, screen:\n${app.describe()}", app.waitFor(millis) { app.screen == destination })
        app.settle(500)
    }

    companion object {
        const val PHONE = "0501234567"
        const val PHONE_STORED = "380501234567"
        const val PASSWORD = "Secret#123"
        const val ACCOUNT = "1204567890"
    }

    /** Types the code the backend sent to [login] into the four OTP fields. */
    fun typeOtp(login: String) {
        app.waitFor { backend.lastOtp(login) != null }
        val code = backend.lastOtp(login) ?: error("no OTP sent to $login")
        listOf("et_first", "et_second", "et_third", "et_fourth").forEachIndexed { i, id -> app.type(id, code[i].toString()) }
    }

    /** The text the view [id] shows. */
    fun text(id: String): String = (app.find(id) as TextView).text.toString()

    /** The texts of every shown view [id], as a list's rows show them. */
    fun texts(id: String): List<String> = app.views().filter { app.idName(it) == id }.map { (it as TextView).text.toString() }
}
