/*
 * Checks the rate-the-app dialog that follows a sent reading: a starred review must reach the
 * backend and lead to the thanks screen, and the dialog must show again only when allowed. Each
 * test opens the readings screen through openReadings, then calls readingSent, which reports a
 * reading and answers whether the review button appeared. The second test controls when the dialog
 * may show by writing the last feedback date and release straight into the default shared
 * preferences.
 */
package com.cyvabex.client.options

import android.widget.RatingBar
import android.preference.PreferenceManager
import com.cyvabex.client.JobTest
import com.cyvabex.client.ui.indications.standardindication.StandardIndicationRootFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The rate-the-app dialog follows a sent reading. Sending it is the readings screen's job; here the
 * screen is told of a sent reading the way its number-picker page tells it (onValueChanged).
 */
class FeedbackTest : JobTest() {

    private fun openReadings(): StandardIndicationRootFragment {
        signedIn()
        // Dialogs open over Home are dismissed so the tap reaches the tab bar.
        app.dialogs().forEach { it.dismiss() }
        app.tap("navigation_indications_root")
        reach("navigation_standard_indication_root")
        // The cast fails unless the current destination's fragment is the readings root fragment.
        return currentScreen() as StandardIndicationRootFragment
    }

    private fun readingSent(screen: StandardIndicationRootFragment): Boolean {
        screen.onValueChanged(5400.0)
        // 2500 ms gives the dialog time to appear before the review button is checked.
        app.settle(2500)
        return app.shows("b_write_review")
    }

    @Test
    fun aReviewWithStarsAfterAReadingReachesTheBackendAndTheThanksScreen() {
        assertTrue(readingSent(openReadings()))
        app.type("rb", "4")
        // The typed rating of 4 is confirmed here, after which the rating bar must read 4f.
        app.tap("ll_cancelOrSendRate")
        app.settle()
        assertEquals(4f, (app.find("rb") as RatingBar).rating)
        app.type("et_review", "Readings are easy to send")
        app.tap("b_send")
        reach("navigation_thanks_for_feedback_root")
        // The last review is the one just sent, with its text and its whole-number rating.
        val review = backend.reviews().last()
        assertEquals("Readings are easy to send", review["text"])
        assertEquals(4, review["rating"])
        app.tap("b_got_it")
        reach("navigation_standard_indication_root")
    }

    @Test
    fun theRateDialogShowsOncePerReleaseAndNotWithin120Days() {
        val screen = openReadings()
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // Stores the last feedback time as now minus the given days in milliseconds; commit writes
        // it at once, so the next reading sees it.
        fun daysAgo(days: Long) = prefs.edit().putLong("lastFeedbackDate", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit()
        // Every dialog is dismissed after each check, so the next reading starts with none open.
        fun shownAfterReading() = readingSent(screen).also { app.dialogs().forEach { d -> d.dismiss() }; app.settle() }

        assertTrue(shownAfterReading())
        assertFalse(shownAfterReading())
        // Moving the date back alone does not bring the dialog back while the stored release is
        // left as it is.
        daysAgo(121)
        assertFalse(shownAfterReading())
        // With another release stored as the last one rated, only the day count decides: 119 days
        // keeps the dialog away and 121 brings it back.
        prefs.edit().putString("lastFeedbackRelease", "2.0.103").commit()
        daysAgo(119)
        assertFalse(shownAfterReading())
        daysAgo(121)
        assertTrue(shownAfterReading())
    }
}
