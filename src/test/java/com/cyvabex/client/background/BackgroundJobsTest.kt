/*
 * Tests background work through the platform: a new push token given to the messaging service, the
 * monthly reminder alarms with their broadcast receiver, and how a failed request behaves once
 * every network is reported lost. Each test starts from the JobTest base, which supplies the app
 * driver, sign-in and a backend whose recorded device tokens the tests read. Robolectric shadows
 * expose scheduled alarms and posted notifications without a device. The reminder test fixes the
 * clock by making Calendar.getInstance return a chosen instant only while the receiver runs.
 */
package com.cyvabex.client.background

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.cyvabex.client.App
import com.cyvabex.client.JobTest
import com.cyvabex.client.R
import com.cyvabex.client.notifications.MetragesRemindBr
import com.cyvabex.client.notifications.pushNotification.CustomFirebaseMessagingService
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.util.NetworkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class BackgroundJobsTest : JobTest() {
    /**
     * A getter, so each read fetches the application Robolectric holds for the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun newPushTokenIsStoredAndRegisteredForTheSignedInUser() {
        signedIn()
        Robolectric.setupService(CustomFirebaseMessagingService::class.java).onNewToken("token-1")
        // Registration finishes off the test thread, so this polls; the single() on the next line
        // also proves the token was registered exactly once.
        assertTrue(app.waitFor { backend.deviceTokens().any { it["token"] == "token-1" } })
        assertEquals("firebase_messaging", backend.deviceTokens().single()["channel"])
        assertEquals("token-1", App.Prefs.getStringPref("pushToken", null))
    }

    @Test
    fun monthlyReminderIsScheduledAtStartAndPostedOnlyOnTheSecondOfTheMonth() {
        // Nothing runs in this test before the alarms are read, so the 12 it expects must already
        // be set when the test body starts.
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(12, alarms.size)
        // Each trigger time is read back in the default zone and must fall on the 1st of a month
        // at hour 18.
        assertTrue(alarms.all {
            Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }
                .let { c -> c.get(Calendar.DAY_OF_MONTH) == 1 && c.get(Calendar.HOUR_OF_DAY) == 18 }
        })
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Day 3 is tried first so the null check runs before any notification exists; in the
        // reverse order the day-2 notification would already sit under id 123.
        receiveReminderOn(3)
        assertNull(notifications.getNotification(123))
        receiveReminderOn(2)
        val reminder = notifications.getNotification(123)
        assertNotNull(reminder)
        assertEquals("111", reminder.channelId)
        assertEquals(context.getString(R.string.metrages_remind), shadowOf(reminder).contentTitle)
    }

    /** The alarm going off at 18:00 on [day] of this month. */
    private fun receiveReminderOn(day: Int) {
        // Only the day and hour are set; month, year, minutes and seconds stay those of the
        // current time.
        val at = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, day); set(Calendar.HOUR_OF_DAY, 18) }
        // CALLS_REAL_METHODS keeps the other Calendar statics real, and use closes the static mock
        // after onReceive. thenAnswer hands each caller its own clone, so a receiver that changes
        // its Calendar cannot move the instant.
        Mockito.mockStatic(Calendar::class.java, Mockito.CALLS_REAL_METHODS).use { clock ->
            clock.`when`<Calendar> { Calendar.getInstance() }.thenAnswer { at.clone() }
            MetragesRemindBr().onReceive(context, Intent(context, MetragesRemindBr::class.java))
        }
    }

    @Test
    fun lostNetworkMakesAFailedRequestShowTheNoConnectionDialog() {
        launch()
        reach("navigation_phone_root")
        // Guards that the loop below really drops networks; with none known, the test would not
        // exercise onLost.
        assertTrue(NetworkManager.networks.isNotEmpty())
        // Iterates over a copy, so onLost changing the networks collection cannot disturb the
        // loop.
        NetworkManager.networks.toList().forEach { NetworkManager.networkCallback.onLost(it) }
        // The backend is stopped as well, so the request after b_next actually fails.
        backend.stop()
        app.type("et_phone_number", PHONE)
        app.tap("b_next")
        assertTrue(app.describe(), app.waitFor { app.shows(context.getString(R.string.no_network_title)) })
    }
}
