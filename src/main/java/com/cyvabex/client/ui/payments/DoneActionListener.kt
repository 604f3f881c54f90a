/*
 * Turns the keyboard's Done action on the amount field into a focus loss, so focus-change handling
 * on that field runs.
 */
package com.cyvabex.client.ui.payments

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

class DoneActionListener(private val amountInput: EditText) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            amountInput.clearFocus()
            // False leaves Done unconsumed; other actions return true.
            false
        } else true
    }
}
