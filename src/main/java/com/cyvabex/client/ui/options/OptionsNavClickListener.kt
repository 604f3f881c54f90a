/*
 * Routes a click on an options navigation item by its mode. PERSONAL_ACCOUNT_MODE opens the add
 * personal account screen, and EXIT_PERSONAL_ACCOUNT_MODE calls the fragment's
 * openRemoveFromAccount. Any other value navigates to common notifications.
 */
package com.cyvabex.client.ui.options

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.cyvabex.client.R

class OptionsNavClickListener(
    private val fragment: OptionsRootFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            PERSONAL_ACCOUNT_MODE -> {
                fragment.run {
                    navigateTo(
                        ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_add_personal_account_root)
                    )
                }
            }
            EXIT_PERSONAL_ACCOUNT_MODE -> {
                fragment.openRemoveFromAccount()
            }
            else -> {
                // No constant is declared for notifications, so this branch runs for any mode
                // other than 0 and 1.
                fragment.run {
                    navigateTo(
                        ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_common_notifications_root)
                    )
                }
            }
        }
    }

    companion object {
        const val PERSONAL_ACCOUNT_MODE = 0
        const val EXIT_PERSONAL_ACCOUNT_MODE = 1
    }
}
