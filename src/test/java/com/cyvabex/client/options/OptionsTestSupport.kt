package com.cyvabex.client.options

import androidx.fragment.app.Fragment
import com.cyvabex.client.JobTest
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.data.model.Util
import com.cyvabex.client.run.ScreenDriver
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.getAndroidId
import database.DatabaseHolder
import kotlinx.coroutines.runBlocking
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

/** The options tab of a user signed in as [JobTest.signedIn] leaves them. */
fun JobTest.openOptions(accounts: List<String> = listOf(JobTest.ACCOUNT)) {
    signedIn(accounts = accounts)
    app.dialogs().forEach { it.dismiss() }
    app.tap("navigation_options_root")
    reach("navigation_options_root")
}

/** A user who signed in before and has no personal account yet; the app is started. */
fun JobTest.signedInWithoutAccount() {
    ScreenDriver.setDeviceId()
    val userId = backend.addUser(JobTest.PHONE, JobTest.PASSWORD, "Shevchenko", "Taras", "Hryhorovych", emptyList())
    val session = backend.openSession(JobTest.PHONE, getAndroidId())
    val account = runBlocking {
        DatabaseHolder.db.utilDao().insert(Util(JobTest.PHONE_STORED))
        DatabaseHolder.db.accountDao().insertAccount(
            Account(0, "", JobTest.PHONE_STORED, "Taras", true, getAndroidId(), session, "", "",
                null, "Taras", "Shevchenko", "Hryhorovych", null, userId.toString())
        )
        DatabaseHolder.db.accountDao().getActiveAccount()!!
    }
    PasswordStore.savePassword(account.id, JobTest.PASSWORD)
    launch()
}

/** Sets the default time zone so that the device's clock reads [hour] o'clock now; answers the zone it replaced. */
fun atHour(hour: Int): TimeZone {
    val before = TimeZone.getDefault()
    var offset = (hour - ZonedDateTime.now(ZoneOffset.UTC).hour + 24) % 24
    if (offset > 14) offset -= 24
    TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    return before
}

/** The fragment of the current destination. */
fun JobTest.currentScreen(): Fragment =
    app.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
