/*
 * Runs the password step of sign-in: it takes the login, an optional signature and a first-check
 * flag from navigation arguments, sends the typed or saved password to PasswordViewModel and
 * routes on its LiveData results. A successful authorization asks the view model about the user's
 * email and phone. That answer leads home, to the email security screen, or to the use-for-login
 * screen with a phone and signature. A parallel biometric path either signs in with the stored
 * password or offers to enable biometric sign-in. The text field's length decides whether Next is
 * enabled.
 */
package com.cyvabex.client.ui.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseBiometricFragment
import com.cyvabex.client.common.ui.view.SharedClickListener
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.security.SecurityMode
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.addCountryCode
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.databinding.FragmentPasswordRootBinding

class PasswordRootFragment :
    BaseBiometricFragment<PasswordViewModel>(R.layout.fragment_password_root) {

    private lateinit var binding: FragmentPasswordRootBinding

    private val args: PasswordRootFragmentArgs by navArgs()

    val logonName: String by lazy { args.login }

    /**
     * Nullable; both navigation branches below pass an empty string in its place when it is null.
     */
    private val signature: String? by lazy { args.signature }

    /**
     * When true, Back leads to the phone screen and the toolbar loses its navigation icon.
     */
    private val firstPassChecking: Boolean by lazy { args.isFirstPassChecking }

    override val viewModel: PasswordViewModel by viewModels()

    override fun initLiveData() {
        // Next is re-enabled on either outcome. On success the loading layout stays up until the
        // hasEmail or phone observer hides it. On failure it is hidden here and the error is
        // shown.
        observeLiveData(viewModel.authorized) { result ->
            binding.bNext.isClickable = true
            binding.bNext.isActivated = true
            if (result) {
                viewModel.checkIfUserHasEmailOrPhone(logonName)
            } else {
                hideLoadingLayout()
                binding.bNext.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red)
                binding.outlinedTextFieldPassword.error = resources.getString(R.string.incorrect_password)
            }
        }
        // Only a false hasEmail sends the user to set up security, in EMAIL mode.
        observeLiveData(viewModel.hasEmail) { email ->
            if (email) {
                navigateToHome()
            } else {
                navigateTo(
                    PasswordToSecurityArgs(
                        SecurityMode.EMAIL
                    )
                )
            }
            hideLoadingLayout()
        }
        // Example: phone "12345" parses, so use-for-login opens with "12345". Phone "abc" with
        // App.logonName "12345" opens it with "12345". Phone "abc" with a non-numeric
        // App.logonName, or a null or blank phone, goes home.
        observeLiveData(viewModel.phone) { phone ->
            if (!phone.isNullOrBlank()) {
                phone.toLongOrNull()?.let {
                    // Copied into a local because a lazy-delegated property cannot be smart-cast
                    // to non-null.
                    val signature = signature
                    if (signature != null)
                        navigateTo(
                            PasswordToUseForLoginArgs(
                                phone,
                                signature
                            )
                        )
                    else
                        navigateTo(
                            PasswordToUseForLoginArgs(
                                phone,
                                ""
                            )
                        )
                } ?: run {
                    // If the phone is not numeric, a numeric App.logonName is used instead. If
                    // neither is numeric, the user goes home.
                    if (phone.toLongOrNull() == null && App.logonName.toLongOrNull() != null) {
                        val signature = signature
                        if (signature != null)
                            navigateTo(
                                PasswordToUseForLoginArgs(
                                    App.logonName,
                                    signature
                                )
                            )
                        else
                            navigateTo(
                                PasswordToUseForLoginArgs(
                                    App.logonName,
                                    ""
                                )
                            )
                    } else {
                        navigateToHome()
                    }
                }
            } else {
                navigateToHome()
            }
            hideLoadingLayout()
        }
        // If biometrics are active, the icon prompts on tap: success signs in with the stored
        // password, cancel falls back to the typed text. Otherwise the keyboard is opened on the
        // password field.
        observeLiveData(viewModel.biometricActive) { isActive ->
            if (isActive) {
                binding.ivBiometric.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { authenticate() }
                }
                initBiometric(
                    passwordAction = { viewModel.authorization(logonName, getSavedPassword(), true) },
                    cancelAction = { viewModel.authorization(logonName, binding.etPassword.text.toString()) }
                )
            } else {
                showKeyboard(binding.etPassword)
            }
        }

        // A canAuthenticate result of 0 sets up the prompt so that success activates biometrics
        // with this password. Any other result signs in at once with the typed password, passing
        // false.
        observeLiveData(viewModel.biometricPassword) { password ->
            when (biometricManager.canAuthenticate()) {
                0 -> {
                    initBiometric(
                        passwordAction = { viewModel.activateBiometric(logonName, password) },
                        cancelAction = { viewModel.authorization(logonName, binding.etPassword.text.toString()) }
                    )
                }
                else -> {
                    viewModel.authorization(logonName, binding.etPassword.text.toString(), false)
                }
            }
        }
    }

    override fun initViews() {
        // Starts the biometricActive observer path before the user types anything.
        viewModel.checkIsBiometricActive(logonName)

        // Phone-like logins are shown with a country code added; other logins are shown as typed.
        binding.tvTitle.text =
            App.instance.resources.getString(
                R.string.enter_password_account,
                if (AppHelpers.isPhone(logonName)) addCountryCode(logonName) else logonName
            )

        binding.tvForgotPass.setOnClickListener(SharedClickListener(this, 10))
        // Next sends the typed password. The button stays off until the result turns it back on;
        // where the device can, the first sign-in with a password offers biometric sign-in.
        binding.bNext.setOnClickListener {
            // Blocks repeated taps while a request is in flight; the authorized observer restores
            // both flags.
            binding.bNext.isClickable = false
            binding.bNext.isActivated = false
            showLoading()
            viewModel.authorization(logonName, binding.etPassword.text.toString(), true)
        }
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Inclusive range: 5 characters gives a grey, disabled button, 6 gives orange and
                // enabled, 31 disables it again.
                if (s?.length!! in 6..30) {
                    binding.bNext.isEnabled = true
                    binding.bNext.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_orange)
                } else {
                    binding.bNext.isEnabled = false
                    binding.bNext.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_grey)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (firstPassChecking) {
            // Registered with this fragment as lifecycle owner, so it is active only while the
            // fragment is started and is removed when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_password_to_navigation_phone_root))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initViews and initLiveData read binding, so they depend on it being set here first.
        binding = FragmentPasswordRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the toolbar change holds after returning to this screen; it
        // assumes the host activity is MainActivity.
        if (firstPassChecking) {
            (activity as MainActivity).binding.toolbar.navigationIcon = null
            (activity as MainActivity).binding.toolbar.title =
                "            ${resources.getString(R.string.password)}"
        }
    }

    // Stored password of the current account, or an empty string if none is saved
    private fun getSavedPassword(): String {
        // The password is looked up only when PasswordStore reports one for the current account's
        // id.
        val hasPassword = AccountStore.getCurrentAccount()?.let { PasswordStore.hasPassword(it.id) } ?: false
        var password = ""
        if (hasPassword) {
            val accountId = AccountStore.getCurrentAccount()?.id ?: -1
            // Saved passwords are keyed by the account id as a string: id 7 looks up "7". With no
            // current account the key becomes "-1".
            val saved = PasswordStore.loadPasswords()[accountId.toString()]
            if (saved != null) {
                password = saved
            }
        }
        return password
    }

    /**
     * Used whenever no email setup or phone sign-in is needed, and as the fallback when neither
     * phone nor login is numeric.
     */
    private fun navigateToHome() =
        navigateTo(ActionOnlyNavDirections(R.id.action_navigation_password_to_navigation_home_root))

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
