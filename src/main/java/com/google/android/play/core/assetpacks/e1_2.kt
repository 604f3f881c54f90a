package com.google.android.play.core.assetpacks

import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cyvabex.client.api.gasmeters.data.GasHistoryReadsResponseApiModel

/**
 * The app's shared helpers that the code calls under this name.
 */
object e1_2 {
    /**
     * Shows the dialog with [view] as its content; a gravity places the dialog's window.
     */
    @JvmStatic
    fun S(dialog: AlertDialog, view: View, gravity: Int?) {
        dialog.setView(view)
        dialog.show()
        gravity?.let { dialog.window?.setGravity(it) }
    }

    /** Whether the text is an e-mail address. */
    @JvmStatic
    fun t(text: String?): Boolean = !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** Whether the text is a phone number. */
    @JvmStatic
    fun J(text: String?): Boolean = !text.isNullOrEmpty() && Patterns.PHONE.matcher(text).matches()

    /** The meter number of each reading in the history response, in the response's order. */
    @JvmStatic
    fun F(history: GasHistoryReadsResponseApiModel): List<String> = history.data.map { it.meter_no }
}
