/*
 * Screen that adds a phone or email logon, chosen by the mode navigation argument. onCreateView
 * builds the binding by hand and sets the toolbar title. initViews then shows the matching input
 * and attaches its click listener and text watcher, and onFragmentReady observes two view-model
 * streams. A result on userExistsLiveData either shows an error or, for a 404 with status 300004,
 * asks the view model to add the logon. logonAddedLiveData then either navigates to the matching
 * OTP screen or marks the field and button as failed. binding is lateinit, so both setup methods
 * rely on onCreateView having run first.
 */
package com.cyvabex.client.ui.addlogin

import com.cyvabex.client.util.ViewHelpers
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cyvabex.client.util.normalizePhone
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.fragment.OTPMode
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.otp.OtpErrorState
import com.cyvabex.client.ui.otp.OtpNavigation
import com.cyvabex.client.ui.security.SecurityViewModel
import com.cyvabex.client.databinding.AddLoginBinding
import result.ApiResult
import java.util.Locale
import androidx.viewbinding.ViewBindings

class AddLoginRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_add_login_root) {

    override val viewModel: SecurityViewModel by viewModels()

    /**
     * Returns the same instance as viewModel, so the base class's global error handling and this
     * screen's observers work on one view model.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel get() = viewModel

    val args: AddLoginRootFragmentArgs by navArgs()

    /**
     * Read once, on first use, from the navigation arguments, and fixed for the rest of the
     * fragment's life.
     */
    private val mode: AddLoginMode by lazy { args.addLoginMode }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AddLoginBinding

    override fun onFragmentReady() {
        // A false value is shown as an already-exists error on the current mode's field, plus a
        // red continue button; true leaves for the OTP screen.
        observeLiveData(viewModel.logonAddedLiveData) { isSuccessFullRequested ->
            if (isSuccessFullRequested) {
                when (mode) {
                    AddLoginMode.PHONE -> {
                        // The same normalized number is passed to sendPhoneOtp, so the OTP
                        // screen gets the value the code was sent to.
                        val phone = binding.etLoginPhoneNumber.text.toString().normalizePhone()
                        navigateTo(
                            ActionNavigationAddLoginToNavigationOtpPhoneRoot(
                                OTPMode.OTP_UPDATE_LOGON_PHONE, phone
                            )
                        )
                    }
                    AddLoginMode.EMAIL -> {
                        // Only the email path sets the OTP error navigation before leaving; the
                        // phone path leaves OtpErrorState as it is.
                        OtpErrorState.setNavigation(OtpNavigation.LOGINS)

                        navigateTo(
                            ActionNavigationAddLoginToNavigationOtpEmailRoot(
                                OTPMode.OTP_VERIFICATION, ViewHelpers.textOf(binding.etLoginEmail)
                            )
                        )
                    }
                }
            } else {
                when (mode) {
                    AddLoginMode.EMAIL -> {
                        resources.getString(R.string.error_email_already_exist).also { error ->
                            binding.otfEmail.error = error
                        }
                    }
                    AddLoginMode.PHONE -> {
                        resources.getString(R.string.error_phone_already_exist).also { error ->
                            binding.otfPhone.error = error
                        }
                    }

                }
                // Applied after either mode's error so the continue button also signals the
                // failure.
                binding.bContinue.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red)
            }
        }
        // A Success here is treated as the login already existing. Only a Failure with response
        // 404 and status 300004 moves on to adding the logon, and the 409/300510 pair gets the
        // mode's format error.
        observeLiveData(viewModel.userExistsLiveData) { result ->
            when (mode) {
                AddLoginMode.PHONE -> {
                    when (result) {
                        is ApiResult.Success -> {
                            binding.otfPhone.error =
                                resources.getString(R.string.error_phone_already_exist)
                        }
                        is ApiResult.Failure -> {
                            if (result.responseCode == 409
                                && result.statusCode == 300510
                            ) {
                                binding.otfPhone.error =
                                    resources.getString(R.string.the_number_is_incorrect)
                            } else if (result.responseCode == 404
                                && result.statusCode == 300004
                            ) {
                                // Normalized the same way as at navigation time, so the logon
                                // added and the number handed to the OTP screen come from one
                                // rule.
                                viewModel.addLogonPhone(
                                    binding.etLoginPhoneNumber.text.toString().normalizePhone()
                                )
                            } else {
                                // Any other failure shows the result's own message on the field.
                                binding.otfPhone.error = result.message
                            }
                        }
                    }
                }
                AddLoginMode.EMAIL -> {
                    when (result) {
                        is ApiResult.Success -> {
                            binding.otfEmail.error =
                                resources.getString(R.string.error_email_already_exist)
                        }
                        is ApiResult.Failure -> {
                            if (result.responseCode == 409
                                && result.statusCode == 300510
                            ) {
                                binding.otfEmail.error =
                                    resources.getString(R.string.incorrect_email_does_not_meet_requirements)
                                // Only the email format error also reveals the requirements link;
                                // the phone branch shows no link.
                                binding.tvSeeRequirements.visibility = View.VISIBLE
                            } else if (result.responseCode == 404
                                && result.statusCode == 300004
                            ) {
                                viewModel.addLogonEmail(ViewHelpers.textOf(binding.etLoginEmail))
                            } else {
                                binding.otfEmail.error = result.message
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        // Lets links inside the requirements text respond to taps; without it they render but do
        // nothing when touched.
        binding.tvSeeRequirements.movementMethod = LinkMovementMethod.getInstance()
        when (mode) {
            AddLoginMode.PHONE -> {
                binding.otfPhone.visibility = View.VISIBLE
                // If the layout yields no edit text, the button gets no click listener, no watcher
                // is added and the keyboard is not shown.
                binding.otfPhone.getEditText()?.let { editText ->
                    binding.bContinue.setOnClickListener(
                        AddLoginInputClickListener(
                            binding.otfPhone,
                            this@AddLoginRootFragment,
                            editText
                        )
                    )
                    editText.addTextChangedListener(
                        AddLoginStyleTextWatcher(
                            this@AddLoginRootFragment,
                            editText
                        )
                    )
                    showKeyboard(editText)
                }
            }
            AddLoginMode.EMAIL -> {
                binding.otfEmail.run {
                    visibility = View.VISIBLE
                    // Locale.ROOT keeps the lowercasing the same on every device locale, for
                    // example avoiding the Turkish dotless i.
                    hint = resources.getString(R.string.email).lowercase(Locale.ROOT)
                }

                // Email uses AddLoginClickListener, which checks the text with AppHelpers.isEmail
                // before asking whether the user exists.
                binding.otfEmail.getEditText()?.let { editText ->
                    binding.bContinue.setOnClickListener(
                        AddLoginClickListener(
                            editText,
                            this@AddLoginRootFragment
                        )
                    )
                    editText.addTextChangedListener(
                        AddLoginTextWatcher(
                            this@AddLoginRootFragment,
                            editText
                        )
                    )
                    showKeyboard(editText)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false; the fragment framework attaches the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_add_login_root, container, false)

        val b: View? = ViewBindings.findChildViewById<View>(root, R.id.b_continue)
        val etLoginEmail: View? = ViewBindings.findChildViewById<View>(root, R.id.et_login_email)
        val etLoginPhoneNumber: View? = ViewBindings.findChildViewById<View>(root, R.id.et_login_phone_number)
        val otfEmail: View? = ViewBindings.findChildViewById<View>(root, R.id.otf_email)
        val otfPhone: View? = ViewBindings.findChildViewById<View>(root, R.id.otf_phone)
        val tvSeeRequirements: View? = ViewBindings.findChildViewById<View>(root, R.id.tvSeeRequirements)

        // The first required view that is missing from the layout
        val missingId = when {
            b == null -> R.id.b_continue
            etLoginEmail == null -> R.id.et_login_email
            etLoginPhoneNumber == null -> R.id.et_login_phone_number
            otfEmail == null -> R.id.otf_email
            otfPhone == null -> R.id.otf_phone
            tvSeeRequirements == null -> R.id.tvSeeRequirements
            else -> 0
        }
        // 0 stands for none missing, since generated resource ids are never 0. The checks run in
        // order, so with both otf_email and tvSeeRequirements absent, the message names otf_email.
        if (missingId != 0) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(missingId))
            )
        }

        // The casts assume each id maps to the expected widget type; a different type in the
        // layout throws ClassCastException here.
        binding =
            AddLoginBinding(
                root as ConstraintLayout,
                b as Button,
                etLoginEmail as TextInputEditText,
                etLoginPhoneNumber as TextInputEditText,
                otfEmail as ValidatorTextInputLayout,
                otfPhone as ValidatorTextInputLayout,
                tvSeeRequirements as TextView
            )

        (requireActivity() as MainActivity).supportActionBar?.title =
            resources.getString(if (mode == AddLoginMode.EMAIL) R.string.add_email else R.string.add_telephone)

        // The title set above uses add_telephone for every mode other than EMAIL. Setting it
        // requires the host to be MainActivity, otherwise the cast throws.
        return binding.root
    }
}
