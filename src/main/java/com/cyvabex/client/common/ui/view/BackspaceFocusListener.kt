/*
 * Moves focus back one field when delete is pressed in an empty EditText, first clearing the field
 * it moves to.
 */
package com.cyvabex.client.common.ui.view

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.cyvabex.client.R

class BackspaceFocusListener(private val current: EditText?, private val previous: EditText?) :
    View.OnKeyListener {
    override fun onKey(v: View?, code: Int, evt: KeyEvent): Boolean {
        if (evt.action == KeyEvent.ACTION_DOWN && code == KeyEvent.KEYCODE_DEL) {
            // et_first has no field before it, so the key is returned unhandled and default
            // deletion applies.
            return if (current?.id == R.id.et_first) false
            else if (current!!.text.isEmpty()) {
                // Clearing before focusing means one press on an empty field also erases the
                // previous digit.
                previous!!.setText(null)
                previous.requestFocus()
                true
            } else false
        }
        return false
    }

}
