/*
 * Normalises the amount field on focus loss: the parsed value is rewritten with two decimals, the
 * fragment recalculates amounts, and a zero amount unchecks the switch.
 */
package com.cyvabex.client.ui.payments

import android.view.View
import android.widget.EditText
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout

class AmountFocusListener(
    private val amountInput: EditText,
    private val fragment: PaymentsRootFragment,
    private val inputLayout: TextInputLayout,
    private val switchView: SwitchMaterial
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // %.2f follows the default locale, so a comma separator becomes a dot: 12.5 gives
            // "12,50", then "12.50".
            amountInput.setText(
                String.format(
                    "%.2f",
                    PaymentsRootFragment.parseAmountInput(inputLayout)
                ).replace(",", ".")
            )

            fragment.updateAmounts()

            if (PaymentsRootFragment.parseAmountInput(inputLayout) == 0.0) {
                switchView.isChecked = false
            }
        }
    }
}
