package com.cyvabex.client.home

import android.widget.AutoCompleteTextView
import com.cyvabex.client.run.ScreenDriver
import org.junit.Assert.assertTrue

/** Waits for the paper-bill prompt Home shows a signed-in user, and closes it. */
fun ScreenDriver.closePaperBill() {
    assertTrue("no paper-bill prompt:\n${describe()}", waitFor { shows("iv_dialog_close") })
    tap("iv_dialog_close")
    settle()
}

/** Picks entry [index] of the drop-down list of [id], as a tap on it does. */
fun ScreenDriver.pick(id: String, index: Int) {
    val field = find(id) as AutoCompleteTextView
    field.showDropDown()
    settle(300)
    field.listSelection = index
    field.performCompletion()
    settle(300)
}
