/*
 * When the wrapped field gains focus while its text is null or empty, this sets its text to "".
 */
package com.cyvabex.client.ui.phone

import android.view.View
import com.google.android.material.textfield.TextInputEditText

class ClearEmptyTextOnFocusListener(val editText: TextInputEditText) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Focus loss and fields that already hold text are left untouched.
        if (hasFocus && editText.text.isNullOrEmpty()) {
            editText.setText("")
        }
    }
}
