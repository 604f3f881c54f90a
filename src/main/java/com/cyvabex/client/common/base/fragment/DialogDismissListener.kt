/*
 * Click listener that closes a dialog, with the null handling picked by mode.
 */
package com.cyvabex.client.common.base.fragment

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissListener(
        val dialog: AlertDialog?,
        val mode: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                dialog?.dismiss()
            }
            else -> {
                // In any mode other than 0, a null dialog is an error, because the !! throws
                // NullPointerException.
                dialog!!.dismiss()
            }
        }
    }
}
