/*
 * Starts MainActivity with no settling and checks that it opens on the splash destination with its
 * logo. It also reads sqlite_master from the Room database to check that the Account and Util
 * tables exist.
 */
package com.cyvabex.client

import com.cyvabex.client.run.ScreenDriver
import database.DatabaseHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartTest : JobTest() {
    @Test
    fun mainActivityStartsOnTheSplashWithItsDatabase() {
        app = ScreenDriver()
        assertEquals("navigation_splash_root", app.screen)
        assertTrue(app.shows("iv_splash_logo"))
        val tables = DatabaseHolder.db.openHelper.readableDatabase
            .query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        // The message lists the tables found, so a failure shows which ones are there.
        assertTrue(tables.toString(), tables.containsAll(listOf("Account", "Util")))
    }
}
