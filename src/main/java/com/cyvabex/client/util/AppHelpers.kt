package com.cyvabex.client.util

import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cyvabex.client.api.gasmeters.data.GasHistoryReadsResponseApiModel

/**
 * The app's shared helpers: a dialog with its own view, e-mail and phone checks, and meter numbers.
 */
object AppHelpers {
    /**
     * Shows the dialog with [view] as its content; a gravity places the dialog's window.
     */
    @JvmStatic
    fun showDialog(dialog: AlertDialog, view: View, gravity: Int?) {
        dialog.setView(view)
        dialog.show()
        gravity?.let { dialog.window?.setGravity(it) }
    }

    /** Whether the text is an e-mail address. */
    @JvmStatic
    fun isEmail(text: String?): Boolean = !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** Whether the text is a phone number. */
    @JvmStatic
    fun isPhone(text: String?): Boolean = !text.isNullOrEmpty() && Patterns.PHONE.matcher(text).matches()

    /** The meter number of each reading in the history response, in the response's order. */
    @JvmStatic
    fun meterNumbers(history: GasHistoryReadsResponseApiModel): List<String> = history.data.map { it.meter_no }
}
