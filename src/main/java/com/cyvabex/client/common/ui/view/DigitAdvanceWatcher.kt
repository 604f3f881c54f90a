/*
 * Moves focus forward along four single-character fields, the counterpart of
 * BackspaceFocusListener. Each text change in the watched field is matched by its view id;
 * et_first, et_second and et_third hand focus to the next field, while et_fourth, the last one,
 * clears its own focus instead.
 */
package com.cyvabex.client.common.ui.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.cyvabex.client.R

class DigitAdvanceWatcher(current: EditText?, next: EditText?) : TextWatcher {

    private val watchedView: View? = current
    private val nextView: View? = next

    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()

        val id: Int? = watchedView?.id
        val next = nextView

        // Without a watched view there is no id to match, so the change is ignored.
        if (id == null) {
            return
        }
        when (id) {
            // The check is length == 1, not at least one, so text of two or more characters does
            // not advance focus.
            R.id.et_first -> if (text.length == 1) next!!.requestFocus()
            R.id.et_second -> if (text.length == 1) next!!.requestFocus()
            R.id.et_third -> if (text.length == 1) next!!.requestFocus()
            R.id.et_fourth -> if (text.length == 1) watchedView?.clearFocus()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }
}
