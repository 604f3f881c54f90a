/*
 * Keeps the rate dialog's button and label in step with the rating bar. Any rating above zero
 * enables the button, makes it orange and sets the label to send. Zero disables it, makes it grey
 * and sets the label to cancel.
 */
package com.cyvabex.client.common.base.fragment

import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import com.cyvabex.client.R

class RatingChangeListener(val button: Button, val fragment: BaseGlobalErrorsFragment, val label: TextView) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(param0: RatingBar?, param1: Float, param2: Boolean) {
        if (param1 > 0f) {
            button.isEnabled = true
            button.background = fragment.resources.getDrawable(R.drawable.bg_button_orange)
            label.text = fragment.resources.getString(R.string.send)
        } else {
            button.isEnabled = false
            button.background = fragment.resources.getDrawable(R.drawable.bg_button_grey)
            label.text = fragment.resources.getString(R.string.cancel)
        }
    }
}
