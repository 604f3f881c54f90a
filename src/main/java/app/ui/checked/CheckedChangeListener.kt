/*
 * Reacts to a compound button's checked state, choosing what to do by the integer kind given at
 * construction. Kind 0 only casts the target to Chip; any other kind treats the target as
 * PrivacyPolicyRootFragment and ties its accept button's enabled state and background to the box.
 */
package app.ui.checked

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.cyvabex.client.R
import com.cyvabex.client.ui.privacypolicy.PrivacyPolicyRootFragment

class CheckedChangeListener(private val target: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> { // Chip onCheckedChange: the chip's own listener is Material's internal one
                target as Chip
            }
            else -> { // PrivacyPolicyRootFragment checkbox listener
                // The cast throws ClassCastException for any other target type.
                val ppFragment = target as PrivacyPolicyRootFragment
                ppFragment.binding.acceptButton.isEnabled = isChecked
                ppFragment.binding.acceptButton.background = ContextCompat.getDrawable(
                    ppFragment.requireContext(),
                    if (isChecked) R.drawable.bg_button_orange else R.drawable.bg_button_grey
                )
            }
        }
    }
}
