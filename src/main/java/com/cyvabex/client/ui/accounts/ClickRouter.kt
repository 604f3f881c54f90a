/*
 * Provides one click listener that chooses a screen action by an integer type code and casts the
 * untyped target to the fragment or dialog that code expects. The caller must pair each code with
 * the matching target type, or the cast throws ClassCastException when the click happens. Codes 0
 * to 14 are matched explicitly, and any other value runs the user-logins action. Most branches
 * only navigate or dismiss, while a few toggle views or start view-model requests.
 */
package com.cyvabex.client.ui.accounts

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.appcompat.app.AppCompatDialog
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.textfield.TextInputEditText
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.OTPMode
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout
import com.cyvabex.client.ui.addpersonalaccount.AddPersonalAccountRootFragment
import com.cyvabex.client.ui.addpersonalaccount.SuccessAddedPersonalAccountRootFragment
import com.cyvabex.client.ui.changelogin.ChangeLoginMode
import com.cyvabex.client.ui.home.HomeRootFragment
import com.cyvabex.client.ui.indications.IndicationsRootFragment
import com.cyvabex.client.ui.login.LoginMode
import com.cyvabex.client.ui.newpassword.NewPasswordRootFragment
import com.cyvabex.client.ui.options.OptionsRootFragment
import com.cyvabex.client.ui.otp.OTPPhoneRootFragment
import com.cyvabex.client.ui.otp.OtpErrorState
import com.cyvabex.client.ui.payments.PaymentsRootFragment
import com.cyvabex.client.ui.personaldata.PersonalDataRootFragment
import com.cyvabex.client.ui.privacypolicy.PrivacyPolicyRootFragment
import com.cyvabex.client.ui.privacypolicy.PrivacyPolicyRootToOtpPhoneAction
import com.cyvabex.client.ui.remove.RemoveRootFragment
import com.cyvabex.client.ui.security.SecurityMode
import com.cyvabex.client.ui.security.SecurityRootFragment
import com.cyvabex.client.ui.userlogins.UserLoginsRootFragment
import com.cyvabex.client.ui.userlogins.UserLoginsViewModel
import app.ui.dialog.ErrorDialogFragment
import androidx.core.os.bundleOf
import state.ChangeLoginState

class ClickRouter(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    /**
     * The clicked view v is never read; the action depends only on the constructor arguments.
     */
    override fun onClick(v: View?) {
        when (type) {
            // Code 0 opens the login screen in add-account mode with no NavOptions, then closes
            // the accounts sheet.
            0 -> (target as AccountsRootBottomSheetFragment).apply {
                findNavController().navigate(
                    R.id.navigation_login_root,
                    bundleOf("login_mode" to LoginMode.ADD_ACCOUNT),
                    null
                )
                dismiss()
            }

            1 -> (target as AddPersonalAccountRootFragment).submitPersonalAccount()

            2 -> (target as SuccessAddedPersonalAccountRootFragment).apply {
                navigateBack()
            }

            // Code 3 runs the dialog's onCancel callback before it dismisses the dialog.
            3 -> (target as ErrorDialogFragment).apply {
                onCancel.invoke()
                dismiss()
            }

            4 -> (target as HomeRootFragment).apply {
                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_home_root_to_navigation_add_personal_account_root))
            }

            5 -> (target as IndicationsRootFragment).apply {
                // Code 5 toggles the explanation text between GONE and VISIBLE. The arrow points
                // up when the text is shown and down when it is hidden, and any state other than
                // GONE, including INVISIBLE, counts as shown.
                if (binding.tvInformationMayNotBeCorrectExplain.visibility == View.GONE) {
                    binding.tvInformationMayNotBeCorrectExplain.visibility = View.VISIBLE
                    binding.ivArrow.background = resources.getDrawable(R.drawable.ic_arr_up)
                } else {
                    binding.tvInformationMayNotBeCorrectExplain.visibility = View.GONE
                    binding.ivArrow.background = resources.getDrawable(R.drawable.ic_arr_down)
                }
            }

            // Code 6 accepts any AppCompatDialog and only dismisses it.
            6 -> (target as AppCompatDialog).apply {
                dismiss()
            }

            7 -> (target as NewPasswordRootFragment).onGeneratePassword()

            8 -> (target as OptionsRootFragment).apply {
                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_contacts_root))
            }

            // Code 9 unlocks the screen, requests a new code through the view-model call that
            // matches otpMode, and then restarts the countdown. Modes not listed send no request,
            // but the timer still restarts.
            9 -> (target as OTPPhoneRootFragment).apply {
                isLocked = false
                when (otpMode) {
                    OTPMode.OTP_VERIFICATION, OTPMode.OTP_REGISTRATION -> {
                        // If the resend link was visible, it is hidden first, so false is passed
                        // as the second argument; otherwise otpWasSent is passed.
                        if (isResendVisible) {
                            isResendVisible = false
                            viewModel.getValidateOTP(phone, isResendVisible)
                        } else {
                            viewModel.getValidateOTP(phone, otpWasSent)
                        }
                    }

                    OTPMode.OTP_UPDATE_LOGON_PHONE ->
                        viewModel.getLogonPhoneOTP(phone, false)

                    OTPMode.OTP_RESTORE_PASSWORD ->
                        viewModel.getOTPRestorePassword(phone, otpWasSent)

                    else -> {}
                }
                startTimer(
                    binding.tvOtpTimer,
                    binding.tvOtpTimerResend as TextView
                )
            }

            10 -> PaymentsRootFragment.removeAccountFromPayments(target as PaymentsRootFragment)

            // Code 11 calls setPersonalData with three empty strings.
            11 -> (target as PersonalDataRootFragment).setPersonalData("", "", "")

            12 -> (target as PrivacyPolicyRootFragment).apply {
                // Code 12 goes on to the OTP screen in verification mode only while OtpErrorState
                // reports attempts left; otherwise it opens the OTP error screen.
                if (OtpErrorState.hasAttemptsLeft()) {
                    navigateTo(
                        PrivacyPolicyRootToOtpPhoneAction(
                            OTPMode.OTP_VERIFICATION,
                            phone
                        )
                    )
                } else {
                    navigateTo(ActionOnlyNavDirections(R.id.action_navigation_privacy_policy_root_to_navigation_error_otp_root))
                }
            }

            13 -> (target as RemoveRootFragment).navigateBack()

            // Code 14 validates the field for the current securityMode and asks the view model
            // whether the user exists only if that field passes. A failed check or an unlisted
            // mode returns early with no request.
            14 -> (target as SecurityRootFragment).apply {
                when (securityMode) {
                    SecurityMode.PHONE -> {
                        if ((binding.otfPhone as ValidatorTextInputLayout).validate()) {
                            viewModel.checkIsUserExist((binding.etSecurityPhone as TextInputEditText).text.toString())
                        } else {
                            return
                        }
                    }
                    SecurityMode.EMAIL -> {
                        if ((binding.otfEmail as ValidatorTextInputLayout).validate()) {
                            viewModel.checkIsUserExist((binding.etSecurityEmail as TextInputEditText).text.toString())
                        } else {
                            // The requirements hint is shown only when the email error text equals
                            // the incorrect_email_does_not_meet_requirements string; other
                            // validation errors leave it unchanged.
                            if ((binding.otfEmail as ValidatorTextInputLayout).error == resources.getString(R.string.incorrect_email_does_not_meet_requirements))
                                (binding.tvSeeRequirements as TextView).setVisibility(View.VISIBLE)

                            return
                        }
                    }
                    else -> return
                }
            }

            else -> (target as UserLoginsRootFragment).apply {
                // Any code not listed above, including negative values, ends here. The shared
                // ChangeLoginState is set to phone mode and to the current phone value, or an
                // empty one, before the change-login screen opens.
                ChangeLoginState.changeLoginMode = ChangeLoginMode.PHONE
                ChangeLoginState.login = UserLoginsViewModel.phoneOrEmpty
                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_user_logins_to_change_login_root))
            }
        }
    }

}
