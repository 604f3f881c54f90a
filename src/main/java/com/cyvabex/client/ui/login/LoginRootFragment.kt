/*
 * Collects a login name (an email, a phone number or another login) and decides where sign-in,
 * registration or adding an account goes next. onCreateView builds the binding, and initViews
 * wires the buttons, which record a LoginAction and start checks in LoginViewModel.
 * onFragmentReady observes the view model's results and navigates or shows errors. The shared
 * action field links a click to the later response, so it must be set before userExistResponse
 * delivers. The next-screen arguments carry the optional signature taken from the navigation
 * arguments.
 */
package com.cyvabex.client.ui.login

import com.cyvabex.client.util.ViewHelpers
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.common.base.fragment.OTPMode
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.personaldata.PersonalDataMode
import com.cyvabex.client.util.normalizePhone
import com.cyvabex.client.databinding.LoginRootBinding
import com.cyvabex.client.common.base.fragment.ClickDispatcher
import javax.net.ssl.HttpsURLConnection
import result.ApiResult
import androidx.viewbinding.ViewBindings

/**
 * this screen is entry point for all of login scenarios:
 * 1. login
 * 2. registration
 * 3. add new account
 * */
class LoginRootFragment : BaseFragment<LoginViewModel>(R.layout.fragment_login_root) {

    /**
     * The view model is scoped to this fragment, so its LiveData results reach only the observers
     * set up in onFragmentReady.
     */
    override val viewModel: LoginViewModel by viewModels()

    private val navArgs: LoginRootFragmentArgs by navArgs()
    /**
     * Assigned only in onCreateView, so every other method assumes the view has already been
     * created.
     */
    lateinit var binding: LoginRootBinding
    /**
     * Set by the next or create-account click and read when userExistResponse delivers; reading it
     * before any click throws UninitializedPropertyAccessException.
     */
    lateinit var action: LoginAction
    /**
     * Read lazily, so the navigation arguments are read on first use, once the fragment has its
     * arguments.
     */
    val mode: LoginMode by lazy { navArgs.loginMode }
    val signature: String? by lazy { navArgs.signature }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_login_root, container, false)
        // every required view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.b_next
        val bNext: Button? = ViewBindings.findChildViewById(view, R.id.b_next)
        if (bNext != null) {
            missingId = R.id.create_account
            val createAccount: LinearLayout? = ViewBindings.findChildViewById(view, R.id.create_account)
            if (createAccount != null) {
                missingId = R.id.et_logon_name
                val etLogonName: TextInputEditText? = ViewBindings.findChildViewById(view, R.id.et_logon_name)
                if (etLogonName != null) {
                    missingId = R.id.ivAttention
                    val ivAttention: ImageView? = ViewBindings.findChildViewById(view, R.id.ivAttention)
                    if (ivAttention != null) {
                        missingId = R.id.otf_login
                        val otfLogin: ValidatorTextInputLayout? = ViewBindings.findChildViewById(view, R.id.otf_login)
                        if (otfLogin != null) {
                            missingId = R.id.tvAttentionInfo
                            val tvAttentionInfo: TextView? = ViewBindings.findChildViewById(view, R.id.tvAttentionInfo)
                            if (tvAttentionInfo != null) {
                                missingId = R.id.tv_login
                                val tvLogin: TextView? = ViewBindings.findChildViewById(view, R.id.tv_login)
                                if (tvLogin != null) {
                                    missingId = R.id.tvSeeRequirements
                                    val tvSeeRequirements: TextView? = ViewBindings.findChildViewById(view, R.id.tvSeeRequirements)
                                    if (tvSeeRequirements != null) {
                                        // The binding is built by hand from the views found above;
                                        // the inflated root must be a ConstraintLayout or the cast
                                        // throws.
                                        binding = LoginRootBinding(
                                            view as ConstraintLayout, bNext, createAccount, etLogonName,
                                            ivAttention, otfLogin, tvAttentionInfo, tvLogin, tvSeeRequirements
                                        )
                                        // When adding an account, the activity's toolbar gets a
                                        // back arrow so the user can return to the account already
                                        // signed in.
                                        if (mode == LoginMode.ADD_ACCOUNT) {
                                            (requireActivity() as MainActivity).apply {
                                                (this.binding.toolbar as MaterialToolbar).apply {
                                                    setNavigationIcon(R.drawable.ic_arrow_back_black)
                                                }
                                            }
                                        }
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup above returned null, and missingId then holds that
        // view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Three observers route the view model's results: the user-exists check, the local account
     * check and the matched name.
     */
    override fun onFragmentReady() {
        observeLiveData(viewModel.userExistResponse) { result ->
            binding.b_next.also {
                it.isClickable = true
                it.isActivated = true
            }
            when (action) {
                // For LOGIN, an existing user goes on to the password screen with the typed text
                // and signature; a failure is shown on the input layout.
                LoginAction.LOGIN -> when (result) {
                    is ApiResult.Success -> navigateTo(
                        ActionLoginRootToPasswordRoot(binding.etLogonName.text.toString()).apply {
                            arguments.put(
                                "signature", this@LoginRootFragment.signature
                            )
                        }
                    )
                    is ApiResult.Failure -> when {
                        // HTTP 409 with status 300510 shows a requirements message; a "@" in the
                        // text picks the email wording, otherwise the login wording.
                        result.responseCode == HttpsURLConnection.HTTP_CONFLICT && result.statusCode == 300510 -> {
                            binding.otf_login.error = if (binding.etLogonName.text?.contains("@") == true) {
                                resources.getString(R.string.incorrect_email_does_not_meet_requirements)
                            } else {
                                resources.getString(R.string.incorrect_login_does_not_meet_requirements)
                            }
                            // The requirements link is shown only with these two messages and is
                            // hidden again by the text watcher.
                            binding.tvSeeRequirements.visibility = View.VISIBLE
                        }
                        result.responseCode == HttpsURLConnection.HTTP_NOT_FOUND && result.statusCode == 300004 -> {
                            binding.otf_login.error = resources.getString(R.string.login_not_found)
                        }
                        else -> {
                            // Any other failure shows the server's message as the field error.
                            binding.otf_login.error = result.message
                        }
                    }
                    else -> {}
                }
                // For REGISTER the meaning is reversed: success means the login is taken, while
                // HTTP 404 with status 300004 means it is free and registration continues.
                LoginAction.REGISTER -> when (result) {
                    is ApiResult.Success -> binding.otf_login.error =
                        resources.getString(R.string.user_already_exist)
                    is ApiResult.Failure -> when {
                        result.responseCode == HttpsURLConnection.HTTP_CONFLICT && result.statusCode == 300510 -> {
                            binding.otf_login.error = if (binding.etLogonName.text?.contains("@") == true) {
                                resources.getString(R.string.incorrect_email_does_not_meet_requirements)
                            } else {
                                resources.getString(R.string.incorrect_login_does_not_meet_requirements)
                            }
                            binding.tvSeeRequirements.visibility = View.VISIBLE
                        }

                        result.responseCode == HttpsURLConnection.HTTP_NOT_FOUND && result.statusCode == 300004 -> {
                            // If neither AppHelpers.isEmail nor AppHelpers.isPhone passes, nothing is navigated to and no
                            // error is set.
                            if (AppHelpers.isEmail(ViewHelpers.textOf(binding.etLogonName))) {
                                navigateTo(
                                    ActionLoginRootToOtpEmailRoot(
                                        OTPMode.OTP_REGISTRATION, ViewHelpers.textOf(binding.etLogonName)
                                    ).apply {
                                        arguments.put("signature", this@LoginRootFragment.signature)
                                    })
                            } else if (AppHelpers.isPhone(ViewHelpers.textOf(binding.etLogonName))) {
                                // Unlike the email branch, no signature is put in this action's
                                // arguments.
                                val phoneWithoutPrefixAndPlus =
                                    ViewHelpers.textOf(binding.etLogonName).normalizePhone()
                                navigateTo(
                                    ActionLoginRootToOtpPhoneRoot(
                                        OTPMode.OTP_REGISTRATION, phoneWithoutPrefixAndPlus
                                    )
                                )
                            }
                        }
                        else -> {
                            binding.otf_login.error = result.message
                        }
                    }
                    else -> {
                        /* nothing todo */
                    }
                }
                else -> {
                    /* do nothing */
                }
            }
        }

        // Fed by checkIfAccountExist on the ADD_ACCOUNT path; only when no local account matches
        // is the server asked whether the user exists.
        observeLiveData(viewModel.accountExists) { isAccountExist ->
            if (isAccountExist) {
                binding.otf_login.error = resources.getString(R.string.account_already_exist)
            } else {
                // The raw field text is sent here, without the normalizePhone step that
                // submitLogonName applies.
                viewModel.checkIsUserExist(ViewHelpers.textOf(binding.etLogonName))
            }
        }

        // With no signature, registration goes straight to phone OTP; with one, it goes to
        // personal data and forwards the signature.
        observeLiveData(viewModel.matchedName) { startPhoneNumber ->
            if (signature.isNullOrBlank()) {
                navigateTo(
                    ActionLoginRootToOtpPhoneRoot(
                        OTPMode.OTP_REGISTRATION, startPhoneNumber
                    )
                )
            } else {
                navigateTo(
                    ActionLoginRootToPersonalDataRoot(
                        PersonalDataMode.REGISTRATION, startPhoneNumber
                    ).apply {
                        arguments.put("signature", this@LoginRootFragment.signature)
                    }
                )
            }
        }
    }

    override fun initViews() {
        hideOfflineLayout()
        setBottomBarVisible(false)

        // LinkMovementMethod lets the link spans in the requirements text respond to taps.
        binding.tvSeeRequirements.movementMethod = LinkMovementMethod.getInstance()

        binding.b_next.setOnClickListener {
            // Adding an account signs in with an existing login (LOGIN). Signing in goes through
            // ClickDispatcher 7, which sets LOGIN, so a known login goes on to the password.
            action = LoginAction.LOGIN
            // In AUTHORIZATION the click is handed to ClickDispatcher with the value 7; in
            // ADD_ACCOUNT the input is validated here and checked against existing accounts first.
            when (mode) {
                LoginMode.AUTHORIZATION -> {
                    ClickDispatcher(this@LoginRootFragment, 7).onClick(it)
                }

                LoginMode.ADD_ACCOUNT -> {
                    // If validation fails, the requirements link appears only when the error text
                    // equals one of the two requirement messages.
                    if (binding.otf_login.validate()) {
                        viewModel.checkIfAccountExist(ViewHelpers.textOf(binding.etLogonName))
                    } else if (binding.otf_login.error == resources.getString(R.string.incorrect_email_does_not_meet_requirements) ||
                        binding.otf_login.error == resources.getString(R.string.incorrect_login_does_not_meet_requirements)
                    ) {
                        binding.tvSeeRequirements.visibility = View.VISIBLE
                    }
                }

                else -> {
                    /* do nothing */
                }
            }
        }

        // The with block makes create_account and tvSeeRequirements refer to binding's views.
        with(binding) {
            // "Create an account" registers the typed login: a new one goes on to its OTP, a known
            // one is reported as taken.
            create_account.setOnClickListener {
                action = LoginAction.REGISTER
                submitLogonName()
            }

            binding.etLogonName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                // Any edit clears the previous error state: it hides the requirements link, resets
                // the layout's style and sets the stroke and hint colors back to the same color
                // resource.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    tvSeeRequirements.visibility = View.GONE
                    binding.otf_login.resetStyle()
                    binding.otf_login.setBoxStrokeColor(etLogonName.resources.getColor(R.color.ui_F28F03))
                    // A single-entry ColorStateList gives the hint that one color.
                    binding.otf_login.setHintTextColor(
                        ColorStateList(
                            arrayOf(intArrayOf(0)), intArrayOf(etLogonName.resources.getColor(R.color.ui_F28F03))
                        )
                    )
                }
                override fun afterTextChanged(s: Editable?) {

                }
            })
            // The keyboard opens on the login field as soon as the views are set up.
            showKeyboard(etLogonName)
        }
    }

    /**
     * Valid input goes to checkIsUserExist. When AppHelpers.isPhone passes, the text goes through
     * normalizePhone first.
     */
    fun submitLogonName() {
        if (binding.otf_login.validate()) {
            if (AppHelpers.isPhone(ViewHelpers.textOf(binding.etLogonName))) {
                viewModel.checkIsUserExist(binding.etLogonName.text.toString().normalizePhone())
            } else {
                viewModel.checkIsUserExist(
                    ViewHelpers.textOf(binding.etLogonName)
                )
            }
        } else {
            // The next button is also re-enabled on the invalid-input path, because no response
            // will arrive to re-enable it.
            binding.b_next.also {
                it.isClickable = true
                it.isActivated = true
            }
            // The error text is compared with the two requirement strings, so the link appears
            // only for those validation failures.
            if (binding.otf_login.error == resources.getString(R.string.incorrect_email_does_not_meet_requirements) ||
                binding.otf_login.error == resources.getString(R.string.incorrect_login_does_not_meet_requirements)
            ) {
                binding.tvSeeRequirements.visibility = View.VISIBLE
            }
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Records which button started the shared user-exists check, since the same response means
     * opposite things for LOGIN and REGISTER.
     */
    enum class LoginAction {
        LOGIN, REGISTER
    }
}
