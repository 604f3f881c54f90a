/*
 * Click handler for two controls of PaymentsRootFragment, chosen by the action code: 0 shows or
 * hides the details panel and swaps the arrow icon to match, while any other value navigates to
 * the add-personal-account screen.
 */
package com.cyvabex.client.ui.payments

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.cyvabex.client.R

class PaymentsClickListener(private val fragment: PaymentsRootFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            when {
                // Only GONE counts as hidden, so an INVISIBLE panel falls to the else branch and
                // becomes GONE.
                fragment.binding.detailsLayout.visibility == View.GONE -> {
                    fragment.binding.detailsLayout.visibility = View.VISIBLE
                    fragment.binding.arrowIcon.background =
                        fragment.resources.getDrawable(R.drawable.ic_arr_up)
                }
                else -> {
                    fragment.binding.detailsLayout.visibility = View.GONE
                    fragment.binding.arrowIcon.background =
                        fragment.resources.getDrawable(R.drawable.ic_arr_down)
                }
            }
        } else {
            fragment.navigateTo(
                ActionOnlyNavDirections(R.id.action_navigation_payments_to_navigation_add_personal_account_root)
            )
        }
    }
}
