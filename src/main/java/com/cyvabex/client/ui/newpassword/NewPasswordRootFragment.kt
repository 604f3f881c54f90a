/*
 * Lets the user set a new password, either to finish registration or to restore access, depending
 * on the mode passed in the navigation arguments. onCreateView inflates the layout, checks that
 * each required view is present and builds the binding by hand. initViews and initLiveData wire
 * the two password fields, the Next button and the ViewModel's LiveData. Next validates the input
 * and then creates or changes the password. ViewModel outcomes then lead to the home screen, the
 * OTP security screen or the login screen, some of them after a biometric prompt.
 */
package com.cyvabex.client.ui.newpassword

import com.cyvabex.client.util.ViewHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs

import com.google.android.material.textfield.TextInputEditText
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseBiometricFragment
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout
import com.cyvabex.client.ui.otp.OtpErrorState
import com.cyvabex.client.ui.otp.OtpNavigation
import com.cyvabex.client.ui.security.SecurityMode
import com.cyvabex.client.ui.splash.SplashRootFragment

import com.cyvabex.client.util.SessionState

import com.cyvabex.client.databinding.FragmentNewPasswordRootBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

/**
 * The base class works through the viewModel property, which is overridden to return the instance
 * that viewModels() creates for this fragment.
 */
class NewPasswordRootFragment :
    BaseBiometricFragment<NewPasswordViewModel>(R.layout.fragment_new_password_root) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned only in onCreateView; initViews, initLiveData and every handler read it, so they
     * must run after onCreateView or lateinit access throws.
     */
    lateinit var binding: FragmentNewPasswordRootBinding
    private val viewModelDelegate: NewPasswordViewModel by viewModels()
    private val args: NewPasswordRootFragmentArgs by navArgs()

    /**
     * Each argument is read lazily, on first access, after the fragment has its arguments; the
     * name fields turn null into an empty string, so a null firstName is sent as "".
     */
    private val mode: NewPasswordMode by lazy { args.newPasswordMode }
    /**
     * Stays nullable: every use checks null or blank first, so no create call goes out without a
     * signature.
     */
    private val signature: String? by lazy { args.signature }
    private val logonName: String by lazy { args.logonName ?: "" }
    private val firstName: String by lazy { args.firstName ?: "" }
    private val lastName: String by lazy { args.lastName ?: "" }
    private val middleName: String by lazy { args.middleName ?: "" }

    override val viewModel: NewPasswordViewModel
        get() = viewModelDelegate

    /**
     * Each required view is looked up by id, and a missing one throws NullPointerException naming
     * the resource, so a layout mismatch fails at inflation rather than at first use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_new_password_root, container, false)

        val bNext = ViewBindings.findChildViewById<View>(view, R.id.b_next) as Button?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.b_next)}")

        val etPassword = ViewBindings.findChildViewById<View>(view, R.id.et_password) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.et_password)}")

        val etRepeatPassword = ViewBindings.findChildViewById<View>(view, R.id.et_repeat_password) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.et_repeat_password)}")

        val outlinedTextFieldPassword = ViewBindings.findChildViewById<View>(view, R.id.outlinedTextFieldPassword) as ValidatorTextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.outlinedTextFieldPassword)}")

        val outlinedTextFieldRepeatPassword = ViewBindings.findChildViewById<View>(view, R.id.outlinedTextFieldRepeatPassword) as ValidatorTextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.outlinedTextFieldRepeatPassword)}")

        val tvGeneratePassword = ViewBindings.findChildViewById<View>(view, R.id.tv_generate_password) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_generate_password)}")

        // The title is only required to be present in the layout
        ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}")

        // The root is cast to NestedScrollView, so a layout with another root type throws
        // ClassCastException here; tv_title is checked but not stored.
        binding = FragmentNewPasswordRootBinding(
            view as NestedScrollView,
            bNext,
            etPassword,
            etRepeatPassword,
            outlinedTextFieldPassword,
            outlinedTextFieldRepeatPassword,
            tvGeneratePassword
        )

        return binding.root
    }

    override fun initViews() {
        binding.bNext.setOnClickListener { onNextClick() }
        // Both fields trigger the same recolouring, so editing either one checks the lengths of
        // both.
        binding.etPassword.doOnTextChanged { _, _, _, _ -> updateNextButtonColor() }
        binding.etRepeatPassword.doOnTextChanged { _, _, _, _ -> updateNextButtonColor() }
        binding.tvGeneratePassword.setOnClickListener { onGeneratePassword() }
    }

    override fun initLiveData() {
        observeLiveData(viewModel.isLoading) {
            navigateToHome()
        }

        // A true isSuccess goes home; false opens the OTP screen in EMAIL mode.
        observeLiveData(viewModel.isSuccess) {
            if (it) {
                navigateToHome()
            } else {
                navigateToOtp(SecurityMode.EMAIL)
            }
        }

        // A true isFailure also goes home; false opens the OTP screen in PHONE mode.
        observeLiveData(viewModel.isFailure) {
            if (it) {
                navigateToHome()
            } else {
                navigateToOtp(SecurityMode.PHONE)
            }
        }

        // The emitted value is passed as the first navigation argument with the signature; with a
        // null signature nothing happens.
        observeLiveData(viewModel.title) { phone ->
            signature?.let {
                navigateTo(ActionNavigationNewPasswordRootToNavigationUserForLoginRoot(phone, it))
            }
        }

        // Both fields get the same text, so they match, and each text watcher recolours the
        // button.
        observeLiveData(viewModel.message) {
            binding.etPassword.setText(it)
            binding.etRepeatPassword.setText(it)
        }

        // After the biometric prompt, passwordAction sends changeUserPassword with the stored
        // restore OTP key; cancelling sends nothing.
        observeLiveData(viewModel.passwordChangedEvent) {
            initBiometric(
                passwordAction = {
                    viewModel.changeUserPassword(SessionState.restoreOtpKey, "manual", binding.etPassword.text.toString())
                },
                cancelAction = { }
            )
        }

        // Both biometric outcomes send the same registration data; only the last flag differs,
        // true after passwordAction and false after cancel.
        observeLiveData(viewModel.navigateNext) {
            initBiometric(
                passwordAction = {
                    if (!signature.isNullOrBlank()) {
                        viewModel.createUserPassword(
                            signature!!,
                            logonName,
                            "manual",
                            ViewHelpers.textOf(binding.etPassword),
                            ViewHelpers.textOf(binding.etRepeatPassword),
                            firstName,
                            lastName,
                            middleName,
                            true
                        )
                    }
                },
                cancelAction = {
                    if (!signature.isNullOrBlank()) {
                        viewModel.createUserPassword(
                            signature!!,
                            logonName,
                            "manual",
                            binding.etPassword.text.toString(),
                            binding.etRepeatPassword.text.toString(),
                            firstName,
                            lastName,
                            middleName,
                            false
                        )
                    }
                }
            )
        }
    }

    /**
     * Validation short-circuits: the validators run only when both texts are equal, and the repeat
     * field is validated only if the first field passes.
     */
    fun onNextClick() {
        val password = binding.etPassword?.let { ViewHelpers.textOf(it) }
        val repeatedPassword = binding.etRepeatPassword?.let { ViewHelpers.textOf(it) }

        if (password == repeatedPassword
            && binding.outlinedTextFieldPassword.validate() && binding.outlinedTextFieldRepeatPassword.validate()
        ) {
            val bgRes = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_orange)
            binding.bNext.setBackground(bgRes)

            // REGISTRATION launches createPassword in viewModelScope under the ViewModel's
            // exceptionHandler; RESTORE calls changePassword directly with the restore OTP key.
            when (mode) {
                NewPasswordMode.REGISTRATION -> {
                    signature?.let {
                        if (it.isNotBlank()) {
                            viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                                viewModel.createPassword(
                                    it,
                                    logonName,
                                    "manual",
                                    ViewHelpers.textOf(binding.etPassword),
                                    ViewHelpers.textOf(binding.etRepeatPassword),
                                    firstName,
                                    lastName,
                                    middleName
                                )
                            }
                        }
                    }
                }
                NewPasswordMode.RESTORE -> {
                    viewModel.changePassword(SessionState.restoreOtpKey, "manual", binding.etPassword.text.toString())
                }
                else -> {}
            }
        } else {
            // A mismatch takes priority over the symbol rule; in both cases the first field shows
            // its blank error and the repeat field shows the message.
            val errorText = if (password != repeatedPassword) {
                binding.outlinedTextFieldPassword.showBlankError()
                resources.getString(R.string.passwords_not_match)
            } else {
                binding.outlinedTextFieldPassword.showBlankError()
                resources.getString(R.string.password_must_have_symbols)
            }

            binding.outlinedTextFieldRepeatPassword.setError(errorText)

            // Red marks a rejected attempt until the next text change sets the colour again.
            val bgRes = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red)
            binding.bNext.setBackground(bgRes)
        }
    }

    /**
     * Sets only the colour, orange when both lengths fall in 8..30 inclusive and grey otherwise;
     * for example lengths 8 and 31 give grey. It does not disable the button.
     */
    private fun updateNextButtonColor() {
        val newPasswordLength = binding.etPassword.length()
        val repeatNewPasswordLength = binding.etRepeatPassword.length()
        val bgRes = if (newPasswordLength in 8 .. 30 && repeatNewPasswordLength in 8 .. 30) {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_orange)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_grey)
        }

        binding.bNext.setBackground(bgRes)
    }

    fun onGeneratePassword() {
        // The result comes back through the message observer, which fills both fields.
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            viewModel.generatePassword()
        }
    }

    private fun navigateToHome() {
        // Clears the splash screen's signingOut flag before leaving for home.
        SplashRootFragment.signingOut = false
        navigateTo(ActionOnlyNavDirections(R.id.action_navigation_new_password_root_to_navigation_home_root))
    }

    /**
     * The pop-up target depends on this fragment's mode, not on the parameter: REGISTRATION pops
     * inclusively up to main_graph, RESTORE up to navigation_password_root. The parameter only
     * selects the OTP channel.
     */
    private fun navigateToOtp(mode: SecurityMode) {
        val popUp = when (this.mode) {
            NewPasswordMode.REGISTRATION -> R.id.main_graph
            NewPasswordMode.RESTORE -> R.id.navigation_password_root
        }

        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(false)
            .setRestoreState(false)
            .setPopUpTo(popUp, true)
            .build()

        // Records HOME in OtpErrorState before the security screen opens.
        OtpErrorState.setNavigation(OtpNavigation.HOME)

        navigateTo(
            ActionNavigationNewPasswordRootToNavigationSecurityRoot(mode),
            navOptions
        )
    }
}
