/*
 * Ties the amount field's editability and colour to the switch, then asks the fragment to refresh
 * the amounts and the pay button.
 */
package com.cyvabex.client.ui.payments

import android.widget.CompoundButton
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.cyvabex.client.R

class SwitchCheckedListener(private val amountInput: EditText, private val fragment: PaymentsRootFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(checkBox: CompoundButton?, checked: Boolean) {
        // Both flags follow the switch, so an unchecked switch keeps the field from taking focus
        // by key or by touch.
        amountInput.isFocusable = checked
        amountInput.isFocusableInTouchMode = checked

        if (checked) {
            amountInput.setTextColor(ContextCompat.getColor(amountInput.context, R.color.colorOrange))
        } else {
            amountInput.setTextColor(ContextCompat.getColor(amountInput.context, R.color.colorGreyLight))
        }

        fragment.updateAmounts()
        fragment.updatePayButtonBackground()
    }
}
