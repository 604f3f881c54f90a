/*
 * Routes clicks from many screens through one listener: the index given at construction picks a
 * branch, and each branch casts the held fragment to the screen that branch serves. That branch
 * then navigates, dismisses a dialog or sheet, or calls a method on that screen. The index and the
 * fragment type must agree. A mismatch makes the cast throw ClassCastException when the click
 * happens, not when the listener is built.
 */
package com.cyvabex.client.ui.account

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.cyvabex.client.R
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.accounts.AccountsRootBottomSheetFragment
import com.cyvabex.client.ui.addpersonalaccount.ActionToRenamePersonalAccount
import com.cyvabex.client.ui.addpersonalaccount.SuccessAddedPersonalAccountRootFragment
import com.cyvabex.client.ui.history.HistoryMode
import com.cyvabex.client.ui.history.data.HistoryMetersData
import com.cyvabex.client.ui.home.HomeRootFragment
import com.cyvabex.client.ui.home.HomeToRemoveRootAction
import com.cyvabex.client.ui.indications.IndicationsRootFragment
import com.cyvabex.client.ui.indications.standardindication.StandardIndicationRootFragment
import com.cyvabex.client.ui.indications.standardindication.ToHistoryRootAction
import com.cyvabex.client.ui.indications.viewpager.fragment.IndicationPhotoPageRootFragment
import com.cyvabex.client.ui.login.LoginMode
import com.cyvabex.client.ui.newpassword.NewPasswordRootFragment
import com.cyvabex.client.ui.otp.OTPEmailRootFragment
import com.cyvabex.client.ui.payments.PaymentsRootFragment
import com.cyvabex.client.ui.personaldata.PersonalDataRootFragment
import com.cyvabex.client.ui.remove.RemoveMode
import com.cyvabex.client.ui.renameaccount.RenameAccountNav
import com.cyvabex.client.ui.renameaccount.RenameAccountNavHolder
import com.cyvabex.client.ui.security.SecurityRootFragment
import com.cyvabex.client.util.AccountStore
import app.ui.dialog.ErrorDialogFragment

/**
 * Holds the fragment and branch index for its whole life, so one instance can serve repeated
 * clicks on the same view.
 */
class AccountRootClickListener(
    private val fragment: Fragment,
    private val index : Int
): View.OnClickListener{

    override fun onClick(v: View?) {
        // Indexes 0 to 11 each have their own branch. Any other value, including a negative one,
        // falls to the SecurityRootFragment branch.
        when(index){
            0->{
                val accountRootFragment = fragment as AccountRootFragment
                val action = ActionNavigationAccountToNavigationLoginRoot(LoginMode.AUTHORIZATION)
                // Passes on the signature that AccountRootFragment read from its own navigation
                // arguments, under the key "signature".
                action.arguments.put("signature", accountRootFragment.signature)
                accountRootFragment.navigateTo(action)
            }
            1->{
                val sheet = fragment as AccountsRootBottomSheetFragment
                // Navigation runs through the sheet's controller before dismiss, while the sheet
                // is still attached.
                sheet.findNavController().navigate(R.id.navigation_profile_root, null, null)
                sheet.dismiss()
            }
            2->{
                val successFragment = fragment as SuccessAddedPersonalAccountRootFragment
                // The shared holder is set before navigating, so code that reads it once the
                // rename screen is shown finds SUCCESS_ADDED.
                RenameAccountNavHolder.currentNav = RenameAccountNav.SUCCESS_ADDED
                successFragment.navigateTo(ActionToRenamePersonalAccount(successFragment.name, successFragment.accountNumber))
            }
            3->{
                val errorDialog = fragment as ErrorDialogFragment
                // The confirm callback runs before dismiss, so it is invoked while the dialog is
                // still open.
                errorDialog.onConfirm.invoke()
                errorDialog.dismiss()
            }
            4->{
                val homeFragment = fragment as HomeRootFragment
                val mode = RemoveMode.PERSONAL_ACCOUNT
                // With no current account, or no active account on it, an empty string is passed
                // on instead of null.
                val activeAccount = AccountStore.getCurrentAccount()?.activeAccount ?: ""
                homeFragment.navigateTo(HomeToRemoveRootAction(mode, activeAccount))
            }
            5->(fragment as IndicationsRootFragment).openRemoveFromAccount()
            6->{
                val indicationFragment = fragment as StandardIndicationRootFragment
                val action = ToHistoryRootAction(HistoryMode.INDICATOR_STANDARD)
                val meterNo = indicationFragment.meterData.meterData.meter_no
                // The history screen gets the current meter number together with the view model's
                // full list of meter numbers, under the key "meters_data".
                action.arguments.put("meters_data", HistoryMetersData(meterNo, indicationFragment.viewModel.meterNumbers))
                indicationFragment.navigateTo(action)
            }
            7->(fragment as IndicationPhotoPageRootFragment).findNavController().navigate(R.id.navigation_helper_root, null, null)
            8-> (fragment as NewPasswordRootFragment).onNextClick()
            9-> (fragment as OTPEmailRootFragment).submitOtp()
            // The instruction is shown by the host activity, which must be a MainActivity for this
            // cast to hold.
            10->((fragment as PaymentsRootFragment).requireActivity() as MainActivity).showInstruction()
            11->(fragment as PersonalDataRootFragment).onNextClick()
            else->(fragment as SecurityRootFragment).navigateTo(
                ActionOnlyNavDirections(R.id.action_navigation_security_root_to_navigation_home_root))
        }
    }
}
