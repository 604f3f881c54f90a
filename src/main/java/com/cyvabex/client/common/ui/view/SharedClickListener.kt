/*
 * Routes taps from many screens and one dialog through a single View.OnClickListener: the integer
 * type given at construction picks a branch, and that branch works on the object passed as target
 * by validating its input, toggling its views, calling its view model or navigating from it.
 * Besides the target, branches read and write shared stores such as AccountStore and
 * OtpErrorState; the listener keeps no state of its own between clicks. Any code without its own
 * branch, negatives and numbers above 17 included, falls to the last branch, which expects a
 * WriteFeedbackFragment.
 */
package com.cyvabex.client.common.ui.view

import com.cyvabex.client.util.ViewHelpers
import android.util.Log
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.OTPMode
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.accounts.AccountsRootBottomSheetFragment
import com.cyvabex.client.ui.addlogin.AddLoginMode
import com.cyvabex.client.ui.addpersonalaccount.AddPersonalAccountRootFragment
import com.cyvabex.client.ui.authorization.AuthorizationRootFragment
import com.cyvabex.client.ui.callback.CallbackRootFragment
import com.cyvabex.client.ui.changelogin.ChangeLoginRootFragment
import com.cyvabex.client.ui.changelogin.ChangeLoginToRemoveAction
import com.cyvabex.client.ui.commonNotifications.detail.CommNotifDetailFragment
import com.cyvabex.client.ui.home.HomeRootFragment
import com.cyvabex.client.ui.indications.helper.HelperRootFragment
import com.cyvabex.client.ui.login.LoginMode
import com.cyvabex.client.ui.otp.OtpErrorState
import com.cyvabex.client.ui.otp.OtpNavigation
import com.cyvabex.client.ui.password.PasswordRootFragment
import com.cyvabex.client.ui.password.PasswordToOtpEmailArgs
import com.cyvabex.client.ui.password.PasswordToOtpPhoneArgs
import com.cyvabex.client.ui.payments.ActionNavigationPaymentsRootToNavigationHistoryRoot
import com.cyvabex.client.ui.payments.PaymentsRootFragment
import com.cyvabex.client.ui.personaldata.PersonalDataMode
import com.cyvabex.client.ui.phone.PhoneRootFragment
import com.cyvabex.client.ui.profile.ProfileRootFragment
import com.cyvabex.client.ui.profile.ProfileToPersonalDataRootAction
import com.cyvabex.client.ui.remove.ActionNavigationSuccessRemovedToNavigationAuthorization
import com.cyvabex.client.ui.remove.ActionNavigationSuccessRemovedToNavigationLogin
import com.cyvabex.client.ui.remove.RemoveMode
import com.cyvabex.client.ui.remove.RemoveRootFragment
import com.cyvabex.client.ui.remove.SuccessRemovedRootFragment
import com.cyvabex.client.ui.thanksForFeedback.ThanksForFeedbackFragment
import com.cyvabex.client.ui.userlogins.ActionNavigationUserLoginsToAddLogin
import com.cyvabex.client.ui.userlogins.UserLoginsRootFragment
import com.cyvabex.client.ui.writefeedback.WriteFeedbackFragment
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.normalizePhone
import app.ui.dialog.PaperBillDialogFragment
import state.ChangeLoginState
import com.cyvabex.client.util.askForStoreReview

// Shared click listener; [type] selects the action run on [target].
class SharedClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    /**
     * The clicked view is never read; each branch works only from target, so the same listener can
     * be set on any view of that screen.
     */
    override fun onClick(v: View?) {
        // Each type code expects a target of one class; any other target makes the cast throw.
        when (type) {
            0 -> (target as ChartWithTopView).resetChart()
            1 -> {
                // Type 1 needs the MainActivity itself, not a fragment, because the bottom sheet
                // is shown on its supportFragmentManager.
                val activity = target as MainActivity
                AccountsRootBottomSheetFragment.show(activity.supportFragmentManager)
            }
            2 -> {
                // Type 2 both stores the mode on the fragment and applies it, so later reads of
                // fragment.mode see counter_number too.
                val fragment = target as AddPersonalAccountRootFragment
                fragment.mode = "counter_number"
                fragment.applyModeSettings("counter_number")
            }
            3 -> {
                val fragment = target as AuthorizationRootFragment
                // On failure the requirements hint shows only for the two requirement messages;
                // other errors leave it hidden.
                if (fragment.binding.outlinedTextFieldLogin.validate()) {
                    // Only a login that passes validate() reaches checkUser, with its text read
                    // through ViewHelpers.textOf.
                    fragment.viewModel.checkUser(ViewHelpers.textOf(fragment.binding.etLogin))
                } else if (fragment.binding.outlinedTextFieldLogin.error ==
                    fragment.resources.getString(R.string.incorrect_email_does_not_meet_requirements) ||
                    fragment.binding.outlinedTextFieldLogin.error ==
                    fragment.resources.getString(R.string.incorrect_login_does_not_meet_requirements)
                ) {
                    // This listener only shows the hint and never hides it, so once shown it stays
                    // until other code hides it.
                    fragment.binding.tvSeeRequirements.visibility = View.VISIBLE
                }
            }
            4 -> (target as CallbackRootFragment).requestCallback()
            5 -> {
                val fragment = target as ChangeLoginRootFragment
                // Type 5 opens removal in LOGIN mode with the login held in ChangeLoginState, so
                // that state must already hold the login to remove.
                fragment.navigateTo(ChangeLoginToRemoveAction(RemoveMode.LOGIN, ChangeLoginState.login))
            }
            6 -> {
                // Type 6 pops through the activity's navController, so a fragment that is detached
                // or hosted by another activity fails the cast.
                val fragment = target as CommNotifDetailFragment
                (fragment.activity as MainActivity).navController.popBackStack()
            }
            7 -> {
                // Type 7: with two or more accounts the multiple-accounts callback runs and the
                // dialog closes; with zero or one the single-account path runs; a null accounts
                // list throws at the !!.
                val dialog = target as PaperBillDialogFragment
                // billAccounts must be set before a click.
                if (dialog.accounts?.size!! > 1) {
                    // onMultipleAccounts runs while the dialog is still shown, before dismiss.
                    dialog.onMultipleAccounts.invoke()
                    dialog.dismiss()
                } else {
                    // With one account, onSingleAccountDismissed runs after dismiss, not before.
                    dialog.onSingleAccount.invoke()
                    dialog.dismiss()
                    dialog.onSingleAccountDismissed.invoke()
                }
            }
            8 -> {
                val fragment = target as HomeRootFragment
                // Toggles the details block; the arrow points up while it is shown.
                if (fragment.binding.llDetails.visibility == View.GONE) {
                    fragment.binding.llDetails.visibility = View.VISIBLE
                    fragment.binding.ivArrow.background =
                        fragment.resources.getDrawable(R.drawable.ic_arr_up)
                } else {
                    // This branch also catches INVISIBLE, which is treated as shown and collapsed
                    // to GONE.
                    fragment.binding.llDetails.visibility = View.GONE
                    fragment.binding.ivArrow.background =
                        fragment.resources.getDrawable(R.drawable.ic_arr_down)
                }
            }
            // Type 9 pops the back stack of the NavController found from the helper fragment.
            9 -> (target as HelperRootFragment).findNavController().popBackStack()
            10 -> {
                val fragment = target as PasswordRootFragment
                // Without OTP the error screen opens instead of either OTP route.
                if (OtpErrorState.hasAttemptsLeft()) {
                    // AppHelpers.isPhone alone picks the route; any login it rejects is sent as an
                    // email.
                    if (AppHelpers.isPhone(fragment.logonName)) {
                        // This route gets the login normalized as a phone; the email route gets it
                        // unchanged.
                        fragment.navigateTo(
                            PasswordToOtpPhoneArgs(
                                OTPMode.OTP_RESTORE_PASSWORD,
                                fragment.logonName.normalizePhone(),
                            )
                        )
                    } else {
                        fragment.navigateTo(
                            PasswordToOtpEmailArgs(OTPMode.OTP_RESTORE_PASSWORD, fragment.logonName)
                        )
                    }
                } else {
                    // Reached when hasAttemptsLeft() is false; no login is passed to the error
                    // screen.
                    fragment.navigateTo(
                        ActionOnlyNavDirections(R.id.action_navigation_password_to_navigation_error_otp_root)
                    )
                }
            }
            11 -> {
                val fragment = target as PaymentsRootFragment
                // Type 11 hands the fragment's accountData to the history route as its argument.
                fragment.navigateTo(ActionNavigationPaymentsRootToNavigationHistoryRoot(fragment.accountData))
            }
            12 -> {
                val fragment = target as PhoneRootFragment
                // Any exception from the length check, validation or the view-model call is logged
                // and shown as the same incorrect-number error as a short input.
                try {
                    // Text shorter than 19 characters is rejected before the validator runs.
                    if (fragment.binding.etPhoneNumber.text.toString().length < 19) {
                        fragment.binding.outlinedTextField.setError(
                            fragment.resources.getString(R.string.incorrect_phone_number)
                        )
                    } else if (fragment.binding.outlinedTextField.validate()) {
                        // For example, 18 characters fail the length check, while 19 go on to
                        // validate(); the text reaches checkIsUserExist in full, as typed.
                        fragment.viewModel.checkIsUserExist(fragment.binding.etPhoneNumber.text.toString())
                    }
                } catch (e: Exception) {
                    Log.e("SharedClickListener", "Phone number check failed", e)
                    fragment.binding.outlinedTextField.setError(
                        fragment.resources.getString(R.string.incorrect_phone_number)
                    )
                }
            }
            13 -> {
                val fragment = target as ProfileRootFragment
                // Type 13 opens personal data in PROFILE mode for the login name that AccountStore
                // holds at the moment of the click.
                fragment.navigateTo(
                    ProfileToPersonalDataRootAction(PersonalDataMode.PROFILE, AccountStore.getLoginName())
                )
            }
            // Type 14 passes the fragment to RemoveRootFragment.confirmRemoval and does nothing
            // else.
            14 -> RemoveRootFragment.confirmRemoval(target as RemoveRootFragment)
            15 -> {
                val fragment = target as SuccessRemovedRootFragment
                // With accounts left, an account without a session goes to authorization and one
                // with a session goes home; no current account means no navigation.
                if (fragment.accountsSize > 0) {
                    // The current account is read from AccountStore at click time, not from the
                    // fragment.
                    val account = AccountStore.getCurrentAccount()
                    if (account != null) {
                        // A null or an empty sessionId both count as no session.
                        if (account.sessionId.isNullOrEmpty()) {
                            fragment.navigateTo(ActionNavigationSuccessRemovedToNavigationAuthorization(account))
                        } else {
                            fragment.navigateTo(
                                ActionOnlyNavDirections(R.id.action_navigation_success_removed_to_navigation_home)
                            )
                        }
                    }
                } else {
                    // No accounts left sends the user to login in authorization mode.
                    fragment.navigateTo(ActionNavigationSuccessRemovedToNavigationLogin(LoginMode.AUTHORIZATION))
                }
            }
            16 -> {
                val fragment = target as ThanksForFeedbackFragment
                // context is null for a detached fragment, while requireActivity throws in that
                // case; both are passed with the rating to askForStoreReview.
                val context = fragment.context
                val activity = fragment.requireActivity()
                askForStoreReview(context, activity, fragment.rate)
                // The screen is closed in the same click, right after askForStoreReview returns.
                fragment.closeScreen()
            }
            17 -> {
                val fragment = target as UserLoginsRootFragment
                // The OTP navigation origin is recorded before leaving for the add-login screen.
                OtpErrorState.setNavigation(OtpNavigation.LOGINS)
                fragment.navigateTo(ActionNavigationUserLoginsToAddLogin(AddLoginMode.PHONE))
            }
            else -> {
                // Every code without its own branch ends here, so a wrong code with another target
                // throws ClassCastException here instead of doing nothing.
                val fragment = target as WriteFeedbackFragment
                val viewModel = fragment.viewModel
                // The text is sent as typed, empty included; this listener does no length check.
                val text = fragment.binding.etReview.text.toString()
                // The rating is truncated, so 4.5 stars are sent as 4.
                viewModel.sendReview(fragment.binding.rb.rating.toInt(), text)
                // Disabled after the request so repeated taps do not send the feedback again.
                fragment.binding.bSend.isEnabled = false
            }
        }
    }
}
