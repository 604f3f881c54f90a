/*
 * Dispatches a click on an options menu item by its mode. One mode navigates to the personal
 * account info screen, and another passes the fragment's consumptionHistory to the consumption
 * screen. Every other value, SIGN_OUT_MODE included, builds a sign-out confirmation dialog. In
 * that dialog, the cancel button dismisses it, and tapping the sign-out text hands the dialog to a
 * SignOutConfirmListener built from the same fragment.
 */
package com.cyvabex.client.ui.options

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.R

class OptionsMenuClickListener(
    private val fragment: OptionsRootFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            INFO_PERSONAL_ACCOUNT_MODE -> {
                fragment.run {
                    navigateTo(
                        ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_info_personal_account_root)
                    )
                }
            }
            // consumptionHistory is read from the fragment when the click happens, so the
            // directions carry whatever value the fragment holds at that moment.
            CONSUMPTION_MODE -> {
                fragment.run {
                    navigateTo(
                        ActionNavigationOptionsToNavigationConsumptionRoot(consumptionHistory)
                    )
                }
            }
            else -> {
                val onSignOutListener = SignOutConfirmListener(fragment)
                // A fragment has no context while it is not attached, so in that case no dialog is
                // built and the click is ignored.
                if (fragment.context != null) {
                    val layoutInflater = fragment.context
                        ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    layoutInflater?.let { inflater ->
                        val dialogView = inflater.inflate(
                            R.layout.dialog_sign_out,
                            null
                        )
                        // The dialog is created before its buttons are wired so that both click
                        // lambdas below can capture it; the inflated view is attached later by
                        // AppHelpers.showDialog.
                        val dialog = MaterialAlertDialogBuilder(
                            fragment.requireActivity(),
                            R.style.MaterialAlertDialogRoundedStyle
                        ).create()
                        dialogView.findViewById<Button>(
                            R.id.b_dialog_cancel
                        ).setOnClickListener {
                            dialog.dismiss()
                        }
                        dialogView.findViewById<TextView>(
                            R.id.tv_dialog_sign_out
                        ).setOnClickListener {
                            // The sign-out path passes the open dialog on to the listener, while
                            // the cancel path above only dismisses it.
                            onSignOutListener.signOut(dialog)
                        }
                        AppHelpers.showDialog(dialog, dialogView, null)
                    }
                }
            }
        }
    }

    companion object {
        const val INFO_PERSONAL_ACCOUNT_MODE = 0
        const val CONSUMPTION_MODE = 1
        const val SIGN_OUT_MODE = 2
    }
}
