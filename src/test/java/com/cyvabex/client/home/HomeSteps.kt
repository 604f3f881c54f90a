package com.cyvabex.client.home

import com.cyvabex.client.run.ScreenDriver
import org.junit.Assert.assertTrue

/** Waits for the paper-bill prompt Home shows a signed-in user, and closes it. */
fun ScreenDriver.closePaperBill() {
    assertTrue("no paper-bill prompt:\n${describe()}", waitFor { shows("iv_dialog_close") })
    tap("iv_dialog_close")
    settle()
}
