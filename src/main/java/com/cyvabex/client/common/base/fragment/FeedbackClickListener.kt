/*
 * Handles two clicks, chosen by kind. Kind 0 closes the fragment's rate-app dialog and opens a
 * write-feedback dialog that carries the rating bar's value. Any other kind hands a gas meter item
 * to its view holder for navigation. The owner and item must be of the types their kind expects.
 */
package com.cyvabex.client.common.base.fragment

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import com.cyvabex.client.ui.indications.GasMeterAdapter
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.ui.writefeedback.WriteFeedbackFragment

class FeedbackClickListener(val owner: Any, val item: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(param0: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as BaseGlobalErrorsFragment
                val bar = item as RatingBar
                fragment.rateAppDialog?.dismiss()
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                // The rating is read at click time and passed as a float under the key "rate".
                val rating = bar.rating
                val feedbackFragment = WriteFeedbackFragment()
                feedbackFragment.arguments = Bundle().apply { putFloat("rate", rating) }
                feedbackFragment.show(supportFragmentManager, "WriteFeedbackFragment")
            }
            else -> (owner as GasMeterAdapter.ModemViewHolder).navigateToOperationalData(item as GasMeterData)
        }
    }
}
