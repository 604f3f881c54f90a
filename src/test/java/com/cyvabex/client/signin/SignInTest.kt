package com.cyvabex.client.signin

import com.cyvabex.client.JobTest
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.data.model.Util
import database.DatabaseHolder
import kotlinx.coroutines.runBlocking

/** Sign-in tests and their steps. */
abstract class SignInTest : JobTest() {

    /** Starts the app again, as after closing it: the dialogs the last start left open go with it. */
    fun relaunch() {
        app.dialogs().forEach { it.dismiss() }
        launch()
    }

    /** The phone a user signed in with before, kept on the device (no session). */
    fun storePhone() = runBlocking { DatabaseHolder.db.utilDao().insert(Util(PHONE_STORED)) }

    fun accounts(): List<Account> = runBlocking { DatabaseHolder.db.accountDao().getAllAccounts() }

    /** A registered user (PHONE, PASSWORD) with an e-mail login too. */
    fun user(email: String = EMAIL) {
        val id = backend.addUser(PHONE, PASSWORD, "Shevchenko", "Taras", "Hryhorovych", listOf(ACCOUNT))
        backend.state.users.first { it.id == id }.email = email
    }

    fun enterOtp(code: String) {
        listOf("et_first", "et_second", "et_third", "et_fourth").forEachIndexed { i, id -> app.type(id, code[i].toString()) }
        app.tap("btn_confirm")
    }

    /** A code that is not the one [login] was sent. */
    fun wrongOtp(login: String) = if (backend.lastOtp(login) == "1111") "2222" else "1111"

    /** The signed-in account's session is one the backend knows. */
    fun sessionIsKnown(account: Account) = backend.state.sessions.containsKey(account.sessionId)

    companion object {
        const val EMAIL = "taras@example.com"
    }
}
