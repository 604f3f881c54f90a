/*
 * Reacts to focus gain only: it notifies the hosting activity and shows the fragment's focus
 * overlay.
 */
package com.cyvabex.client.ui.phone

import android.view.View
import com.cyvabex.client.ui.MainActivity

class PhoneRootFocusListener(val fragment: PhoneRootFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            (fragment.requireActivity() as MainActivity).onInputFocused()
            fragment.binding.focusView.visibility = View.VISIBLE
        }
    }
}
