/*
 * Runs the screen where a four-digit code sent to an email address is entered, in one of three
 * modes read from the navigation arguments: email verification, password restore or registration.
 * onCreate requests a code for the mode, passing whether one was already sent, and the resend link
 * requests one again with that flag set to false. Confirm sends the typed code to the matching
 * view-model call, and the validated signature then leads to a login-email update, the
 * personal-data screen or the new-password screen. A no-network event opens the error screen and
 * sets navigateToError, which onResume consumes to clear the input and block submitOtp through
 * isStatusReset until resend is tapped. Because binding is lateinit, onCreateView must inflate it
 * before initViews, onFragmentReady or onResume touch it.
 */
package com.cyvabex.client.ui.otp

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseOTPFragment
import com.cyvabex.client.common.base.fragment.OTPMode
import com.cyvabex.client.common.ui.view.OTPEditText
import com.cyvabex.client.databinding.FragmentOtpRootBinding
import com.cyvabex.client.ui.newpassword.NewPasswordMode
import com.cyvabex.client.ui.personaldata.PersonalDataMode

class OTPEmailRootFragment :
    BaseOTPFragment(R.layout.fragment_otp_root) {

    private val navArgs: OtpEmailRootFragmentArgs by navArgs()
    /**
     * These lazy values are read from the arguments on first use and then kept for the fragment's
     * life.
     */
    private val otpMode: OTPMode by lazy { navArgs.otpMode }
    private val email: String by lazy { navArgs.email }
    private val signature: String by lazy { navArgs.signature }
    private val otpWasSent: Boolean by lazy { navArgs.isOtpWasSent }
    lateinit var binding: FragmentOtpRootBinding

    /**
     * Set only by the noNetwork observer, and read and cleared in onResume, so the reset there
     * runs once per visit to the error screen.
     */
    private var navigateToError = false
    private var isResendClicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Modes outside these three request no code.
        when (otpMode) {
            OTPMode.OTP_VERIFICATION -> {
                viewModel.getEmailOTP(email, otpWasSent)
            }
            OTPMode.OTP_RESTORE_PASSWORD -> {
                viewModel.getOTPRestorePassword(email, otpWasSent)
            }
            OTPMode.OTP_REGISTRATION -> {
                viewModel.getValidateOTP(email, otpWasSent)
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOtpRootBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun initViews() {
        // The timer is cancelled for every emitted value, but only a non-null, non-blank signature
        // leads to the personal-data screen, whatever otpMode is.
        observeLiveData(viewModel.signature) {
            cancelTimer()
            if (it != null && it.isNotBlank()) {
                val personalData =
                    ActionOtpEmailRootToPersonalDataRoot(
                        PersonalDataMode.REGISTRATION,
                        this@OTPEmailRootFragment.email
                    )
                // Adds the signature to the action's argument values under the key "signature",
                // next to the mode and email.
                personalData.values.put("signature", it)
                navigateTo(personalData)
            }
        }
        // Records the mode name and email each time initViews runs.
        viewModel.saveOtpSentTarget(otpMode.name, email)

        binding.tvOtpDescription.text =
            resources.getString(
                R.string.code_sended_via_email,
                email
            )

        // importantForAutofill exists only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.etOtp.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        binding.tvOtpTimerResend.setOnClickListener {
            // A new code unlocks the confirm button that a visit to the error screen locked.
            isStatusReset = false
            when (otpMode) {
                OTPMode.OTP_VERIFICATION -> {
                    viewModel.getEmailOTP(email, false)
                }
                OTPMode.OTP_RESTORE_PASSWORD -> {
                    viewModel.getOTPRestorePassword(email, false)
                }
                OTPMode.OTP_REGISTRATION -> {
                    viewModel.getValidateOTP(email, false)
                }
                else -> {}
            }
        }

        binding.etOtp.binding.etFourth.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: with all four digits typed, getOTP has length 4, so the button turns
                // orange and the status becomes FILLED. If the fourth box is filled while an
                // earlier one is empty, the length is 3 and it stays grey and UNFILLED.
                if (s!!.length > 0 && binding.etOtp.getOTP().length == 4) {
                    binding.btnConfirm.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_orange)
                    binding.etOtp.setStatus(OTPEditText.OTPStatus.FILLED)
                } else {
                    binding.btnConfirm.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_grey)
                    binding.etOtp.setStatus(OTPEditText.OTPStatus.UNFILLED)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


        binding.btnConfirm.setOnClickListener {
            submitOtp()
        }
    }

    private var isStatusReset = false

    fun submitOtp() {
        // While isStatusReset is true, a tap on confirm sends nothing.
        if (!isStatusReset) when (otpMode) {
            OTPMode.OTP_VERIFICATION -> {
                viewModel.confirmEmailOTP(
                    email, binding.etOtp.getOTP()
                )
            }
            OTPMode.OTP_RESTORE_PASSWORD -> {
                viewModel.confirmOTPRestorePassword(
                    email, binding.etOtp.getOTP()
                )
            }
            OTPMode.OTP_REGISTRATION -> {
                viewModel.validateOTP(
                    email, binding.etOtp.getOTP()
                )
            }
            else -> {}
        }
    }

    override fun onFragmentReady() {
        // Restore-password and registration both forward the confirmed value.
        observeLiveData(viewModel.validatedSignature) {
            // The timer stops before any branch, so it also stops in verification mode, which does
            // not navigate here.
            cancelTimer()
            when (otpMode) {
                OTPMode.OTP_VERIFICATION -> {
                    // Verification only starts the email update, and the emailUpdateResult
                    // observer below does the navigating.
                    viewModel.updateUserLoginEmail(email)
                }
                OTPMode.OTP_REGISTRATION -> {
                    val personalData =
                        ActionOtpEmailRootToPersonalDataRoot(
                            PersonalDataMode.REGISTRATION,
                            email
                        )
                    personalData.values.put("signature", it)
                    navigateTo(personalData)
                }
                OTPMode.OTP_RESTORE_PASSWORD -> {
                    navigateTo(
                        ActionOtpEmailRootToNewPasswordRoot(
                            NewPasswordMode.RESTORE,
                            it,
                            email
                        )
                    )
                }
                else -> {}
            }
        }

        observeLiveData(viewModel.emailUpdateResult) {
            if (it) {
                // A false result leaves the user on this screen. A true one goes home or to the
                // logins list as OtpErrorState.navigation says, and does nothing for any other
                // value.
                when (OtpErrorState.navigation) {
                    OtpNavigation.HOME -> {
                        navigateTo(ActionOnlyNavDirections(R.id.action_navigation_otp_email_root_to_navigation_home_root))
                    }
                    OtpNavigation.LOGINS -> {
                        navigateTo(ActionOnlyNavDirections(R.id.action_navigation_otp_email_root_to_navigation_user_logins_root))
                    }
                    else -> {}
                }
            }
        }

        observeLiveData(viewModel.noNetwork) {
            // Set before navigating so the return to this fragment resets the input in onResume.
            navigateToError = true
            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_otp_email_root_to_navigation_error_otp_root))
        }

        observeLiveData(viewModel.otpStatus) {
            binding.etOtp.setStatus(it)
            // The button turns red for any status emitted here, not only for a failing one.
            binding.btnConfirm.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red)
        }

        observeLiveData(viewModel.requestResult) {
            if (it) {
                // The countdown starts only when a code request reports true.
                startTimer(binding.tvOtpTimer, binding.tvOtpTimerResend)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (navigateToError) {
            navigateToError = false
            // The status is set to UNFILLED and then to CLEAR, in that order, and the button goes
            // grey.
            binding.etOtp.setStatus(OTPEditText.OTPStatus.UNFILLED)
            binding.etOtp.setStatus(OTPEditText.OTPStatus.CLEAR)
            // Blocks submitOtp until the resend listener sets this back to false.
            isStatusReset = true
            binding.btnConfirm.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_grey)
            isResendClicked = true
            // Shows the resend link so a new code can be requested after returning from the error
            // screen.
            binding.tvOtpTimerResend.visibility = View.VISIBLE
        }
    }
}
