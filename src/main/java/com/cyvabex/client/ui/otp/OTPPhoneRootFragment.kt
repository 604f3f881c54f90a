/*
 * Runs the screen where the user enters a four-digit one-time code sent to a phone number. In
 * onCreate it requests the code through the vm call that matches the navigation mode, then starts
 * SMS user consent and registers a receiver on the activity. When a message arrives, the receiver
 * opens the consent screen, and onActivityResult puts the message digits into the code field. The
 * observers registered in onFragmentReady handle the responses: they route the user onward on a
 * signature, lock the input after a network error, and restart the countdown after a successful
 * request.
 */
package com.cyvabex.client.ui.otp

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseOTPFragment
import com.cyvabex.client.common.base.fragment.OTPMode
import com.cyvabex.client.common.ui.view.OTPEditText
import com.cyvabex.client.databinding.FragmentOtpRootBinding
import com.cyvabex.client.ui.accounts.ClickRouter
import com.cyvabex.client.ui.newpassword.NewPasswordMode
import com.cyvabex.client.ui.personaldata.PersonalDataMode
import com.cyvabex.client.util.addCountryCode
import com.cyvabex.client.util.stripNonNumeric

class OTPPhoneRootFragment : BaseOTPFragment(R.layout.fragment_otp_root) {

    private val navArgs: OtpPhoneRootFragmentArgs by navArgs()
    /**
     * These are lazy, so the navigation arguments are read on first access; onCreate is the first
     * reader.
     */
    val otpMode by lazy { navArgs.otpMode }
    val phone by lazy { navArgs.phone }
    val otpWasSent by lazy { navArgs.isOtpWasSent }

    /**
     * Assigned in onCreateView; observers and listeners that touch it must run after the view is
     * inflated.
     */
    lateinit var binding: FragmentOtpRootBinding
    /**
     * Set when the network is unavailable and consumed once in onResume when the user returns from
     * the error screen.
     */
    private var pendingError = false
    /**
     * Once true, submitOtp ignores the confirm button; only the pending-error path in onResume
     * sets it.
     */
    var isLocked = false
    var isResendVisible = false

    override fun onFragmentReady() {
        // Sets the flag before navigating, so onResume still sees it when the user comes back.
        observeLiveData(vm.noNetwork) {
            pendingError = true
            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_otp_phone_root_to_navigation_error_otp_root))
        }

        // A null or blank signature sends the user to the password screen with isFirstPassChecking
        // set. Otherwise, a changed logon name leads to registration personal data, and anything
        // else leads to the account screen.
        observeLiveData(vm.signature) { signature ->
            cancelTimer()
            if (signature.isNullOrBlank()) {
                val bundle = bundleOf("isFirstPassChecking" to true, "login" to phone)
                view?.let {
                    Navigation.findNavController(it).navigate(R.id.navigation_password_root, bundle, null)
                }
            } else {
                if (vm.logonNameChanged) {
                    // Cleared before navigating, so a later signature emission goes to the account
                    // screen.
                    vm.logonNameChanged = false
                    val action =
                        OtpPhoneToPersonalDataArgs(
                            PersonalDataMode.REGISTRATION, phone
                        )
                    action.arguments.put("signature", signature)
                    navigateTo(action)
                } else {
                    val action =
                        ActionOtpPhoneRootToAccountRoot(
                            signature, phone
                        )
                    navigateTo(action)
                }
            }
        }

        // In the verification and logon-phone update modes, nothing navigates here. The phone
        // update is started, and its outcome arrives through phoneUpdateResult.
        observeLiveData(vm.validatedSignature) { signature ->
            cancelTimer()
            when (otpMode) {
                OTPMode.OTP_VERIFICATION,
                OTPMode.OTP_UPDATE_LOGON_PHONE -> vm.updateUserLoginPhone(phone)

                OTPMode.OTP_REGISTRATION -> {
                    val action =
                        OtpPhoneToPersonalDataArgs(
                            PersonalDataMode.REGISTRATION, phone
                        )
                    action.arguments.put("signature", signature)
                    navigateTo(action)
                }

                OTPMode.OTP_RESTORE_PASSWORD -> {
                    val action =
                        OtpPhoneToNewPasswordArgs(
                            NewPasswordMode.RESTORE, signature, phone
                        )
                    navigateTo(action)
                }

                else -> {}
            }
        }

        observeLiveData(vm.phoneUpdateResult) { success ->
            if (success) {
                // The destination comes from OtpErrorState, which defaults to HOME; a false result
                // leaves the user on this screen.
                OtpErrorState.navigation.let { nav ->
                    when (nav) {
                        OtpNavigation.HOME -> navigateTo(
                            ActionOnlyNavDirections(R.id.action_navigation_otp_phone_root_to_navigation_home_root)
                        )

                        OtpNavigation.LOGINS -> navigateTo(
                            ActionOnlyNavDirections(R.id.action_navigation_otp_phone_root_to_navigation_user_logins_root)
                        )

                        else -> {}
                    }
                }
            }
        }

        observeLiveData(vm.otpStatus) { otpStatus ->
            binding.etOtp.setStatus(otpStatus)
            // Every status pushed through otpStatus paints the confirm button red, whatever the
            // status is.
            binding.btnConfirm.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red)
        }
        observeLiveData(vm.requestResult) { result ->
            if (result) startTimer(binding.tvOtpTimer, binding.tvOtpTimerResend)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOtpRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (pendingError) {
            pendingError = false
            // UNFILLED is applied first and CLEAR second, so CLEAR is the status left on the
            // field.
            binding.etOtp.setStatus(OTPEditText.OTPStatus.UNFILLED)
            binding.etOtp.setStatus(OTPEditText.OTPStatus.CLEAR)
            isLocked = true
            binding.btnConfirm.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_grey)
            isResendVisible = true
            binding.tvOtpTimerResend.visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        binding.tvOtpDescription.text = App.instance
            .getString(R.string.code_sended_via_number, addCountryCode(phone))

        // Only the fourth box is watched. For example, after typing 1, 2, 3 and then 4, getOTP has
        // length 4, so the button turns orange. Deleting the 4 turns it back to grey and UNFILLED.
        binding.etOtp.binding.etFourth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The !! assumes the watcher always receives non-null text.
                if (s!!.isNotEmpty() && binding.etOtp.getOTP().length == 4) {
                    binding.btnConfirm.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_orange)
                    binding.etOtp.setStatus(OTPEditText.OTPStatus.FILLED)
                } else {
                    binding.btnConfirm.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_grey)
                    binding.etOtp.setStatus(OTPEditText.OTPStatus.UNFILLED)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tvOtpTimerResend.setOnClickListener(ClickRouter(this, 9))
        binding.btnConfirm.setOnClickListener {
            submitOtp()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the result of the consent request started by smsReceiver is handled; a cancelled
        // consent leaves the field unchanged.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == RESULT_OK) {
                data?.let {
                    // The message text goes through stripNonNumeric, and the result is written
                    // into the field through setOTP.
                    val otp = it
                        .getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                        .stripNonNumeric()
                    if (otp != null) {
                        binding.etOtp.setOTP(otp.toString())
                    }
                }
            }
        }
    }

    private fun submitOtp() {
        // Does nothing unless all four digits are present and the screen is not locked. Each mode
        // posts the code to its own vm call, and other modes are ignored.
        if (binding.etOtp.getOTP().length == 4 && !isLocked) {
            when (otpMode) {
                OTPMode.OTP_VERIFICATION,
                OTPMode.OTP_REGISTRATION -> vm.validateOTP(phone, binding.etOtp.getOTP())

                OTPMode.OTP_UPDATE_LOGON_PHONE -> vm.confirmLogonPhoneOTP(
                    phone,
                    binding.etOtp.getOTP()
                )

                OTPMode.OTP_RESTORE_PASSWORD -> vm.confirmOTPRestorePassword(
                    phone,
                    binding.etOtp.getOTP()
                )

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verification resets the timer; every other mode stores its mode name together with the
        // phone.
        if (otpMode == OTPMode.OTP_VERIFICATION) vm.resetTimer()
        else vm.saveOtpSentTarget(otpMode.name, phone)
        // otpWasSent is passed along with the phone to each request call.
        when (otpMode) {
            OTPMode.OTP_VERIFICATION,
            OTPMode.OTP_REGISTRATION -> vm.getValidateOTP(phone, otpWasSent)

            OTPMode.OTP_UPDATE_LOGON_PHONE -> vm.getLogonPhoneOTP(phone, otpWasSent)

            OTPMode.OTP_RESTORE_PASSWORD -> vm.getOTPRestorePassword(phone, otpWasSent)

            else -> {}
        }
        // A null sender lets consent be offered for messages from any sender.
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)
        val intentFilter =
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Passing SEND_PERMISSION means only broadcasters that hold that permission can deliver to
        // the receiver.
        requireActivity().registerReceiver(
            smsReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    override fun onDetach() {
        // Pairs with the registration made on the activity in onCreate.
        activity?.unregisterReceiver(smsReceiver)
        super.onDetach()
    }

    // Opens the SMS user consent screen once a matching message has been retrieved
    private val smsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                // The status extra is cast straight to Status; only SUCCESS is acted on, and any
                // other status code falls through silently.
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            // Uses SMS_CONSENT_REQUEST as the request code so onActivityResult can
                            // recognise the reply; a missing consent activity is silently ignored.
                            startActivityForResult(consentIntent!!, SMS_CONSENT_REQUEST)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val SMS_CONSENT_REQUEST: Int = 2
    }
}
