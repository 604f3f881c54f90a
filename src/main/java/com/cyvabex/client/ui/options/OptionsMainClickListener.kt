/*
 * Handles a click on an options item by its mode: only BILL_MODE acts, by asking the hosting
 * MainActivity to open bills, and any other mode does nothing.
 */
package com.cyvabex.client.ui.options

import android.view.View
import com.cyvabex.client.ui.MainActivity

class OptionsMainClickListener(
    private val fragment: OptionsRootFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            BILL_MODE -> {
                fragment.run {
                    (requireActivity() as MainActivity).openBills()
                }
            }
            else -> {}
        }
    }

    companion object {
        const val BILL_MODE = 0
    }
}
