/*
 * Uses the kind given at construction to pick one of fourteen click actions. The chosen branch
 * casts target to the screen or view that kind expects and runs that screen's action. Kinds 0 to
 * 12 each expect a particular type, and any other kind goes to the rename-account save. The target
 * must match its kind, or the cast throws when the click happens.
 */
package com.cyvabex.client.common.base.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.cyvabex.client.R
import com.cyvabex.client.common.ui.view.HistoryWithRangeView
import com.cyvabex.client.ui.callback.SuccessCallbackRootFragment
import com.cyvabex.client.ui.changepassword.ChangePasswordRootFragment
import com.cyvabex.client.ui.electricbillmultiselect.ElectricBillMultiSelectRootFragment
import com.cyvabex.client.ui.home.HomeRootFragment
import com.cyvabex.client.ui.home.HomeRootFragment.Companion.openCalculationTab
import com.cyvabex.client.ui.indications.viewpager.fragment.IndicationNumberPickerPageRootFragment
import com.cyvabex.client.ui.login.LoginRootFragment
import com.cyvabex.client.ui.payments.result.FailurePaidRootFragment
import com.cyvabex.client.ui.personalaccounts.PersonalAccountsRootFragment
import com.cyvabex.client.ui.photopreview.PhotoPreviewRootFragment
import com.cyvabex.client.ui.profile.ProfileRootFragment
import com.cyvabex.client.ui.remove.RemoveMode
import com.cyvabex.client.ui.remove.RemoveRootFragment
import com.cyvabex.client.ui.renameaccount.RenameAccountRootFragment
import com.cyvabex.client.util.AccountStore

// Shared click listener; [kind] selects which screen handles the click.
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(param0: View?) {
        when (kind) {
            0 -> {
                val fragment = target as BaseGlobalErrorsFragment
                // popUpTo with inclusive true removes the home root itself from the back stack, as
                // well as everything above it, before the remove screen opens.
                val navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.navigation_home_root, true)
                        .build()
                // If there is no current account, or it has no active account, an empty string is
                // sent as the remove data.
                val activeAccount = AccountStore.getCurrentAccount()?.activeAccount ?: ""
                val bundle = bundleOf(
                        "remove_mode" to RemoveMode.PERSONAL_ACCOUNT,
                        "remove_data" to activeAccount
                )
                // The dialog is dismissed and the offline layout hidden only after navigation has
                // been requested.
                fragment.findNavController().navigate(R.id.navigation_remove_root, bundle, navOptions)
                fragment.blockedDialog?.dismiss()
                fragment.hideOfflineLayout()
            }
            1 -> {
                val view = target as HistoryWithRangeView
                // A null picker gives null, not false, so nothing is shown. An already added
                // picker is also skipped, so it is never shown twice.
                if (view.dateRangePicker?.isAdded == false) {
                    view.supportFragmentManager?.let { view.dateRangePicker?.show(it, "HistoryWithRangeView") }
                }
            }
            2 -> (target as SuccessCallbackRootFragment).findNavController().popBackStack()
            3 -> ChangePasswordRootFragment.generatePassword(target as ChangePasswordRootFragment)
            4 -> (target as ElectricBillMultiSelectRootFragment).submitGiveUp()
            5 -> (target as HomeRootFragment).openCalculationTab(0)
            6 -> {
                val fragment = target as IndicationNumberPickerPageRootFragment
                // Meterages are sent only when every link down to meter_no is non-null; otherwise
                // the click has no effect.
                fragment.gasMeterData?.meterData?.meter_no?.let { meterNo ->
                    fragment.viewModel.sendMeterages(meterNo, fragment.binding.npMeter.getMeterValue())
                }
            }
            7 -> {
                val fragment = target as LoginRootFragment
                // Clicks on the next button stop before the action is set to LOGIN and the logon
                // name is submitted, so later taps are ignored until something re-enables the
                // button.
                fragment.binding.b_next.isClickable = false
                fragment.binding.b_next.isActivated = false
                fragment.action = LoginRootFragment.LoginAction.LOGIN
                fragment.submitLogonName()
            }
            // Hands the click to the activity's back handling rather than popping the nav
            // controller directly.
            8 -> (target as FailurePaidRootFragment).requireActivity().onBackPressed()
            9 -> (target as PersonalAccountsRootFragment).checkActiveAccount()
            10 -> (target as PhotoPreviewRootFragment).navigateBack()
            11 -> (target as ProfileRootFragment).navigateTo(
                    ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_change_password_root)
            )
            12 -> RemoveRootFragment.onRemoveClicked(target as RemoveRootFragment)
            else -> (target as RenameAccountRootFragment).onSaveClicked()
        }
    }
}
