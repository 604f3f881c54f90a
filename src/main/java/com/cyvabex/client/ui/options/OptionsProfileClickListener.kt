/*
 * Routes a click on an options profile item. CALCULATOR_MODE navigates to the calculation screen
 * through a directions object built with no arguments. Any other mode, PROFILE_MODE included,
 * takes the fixed action to the profile screen.
 */
package com.cyvabex.client.ui.options

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.cyvabex.client.R

class OptionsProfileClickListener(
    private val fragment: OptionsRootFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            CALCULATOR_MODE -> {
                fragment.run {
                    navigateTo(
                        ActionNavigationOptionsToNavigationCalculationRoot()
                    )
                }
            }
            else -> {
                // No mode check guards this branch, so every value except 0 lands on the profile
                // screen.
                fragment.run {
                    navigateTo(
                        ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_profile_root)
                    )
                }
            }
        }
    }

    companion object {
        const val CALCULATOR_MODE = 0
        const val PROFILE_MODE = 1
    }
}
