/*
 * Lets the user replace the account's email or phone login, with ChangeLoginState.changeLoginMode
 * choosing the field, title and checks. onCreateView builds the binding by hand. initViews fills
 * the chosen field from ChangeLoginState.login, recolors the button as the text changes and passes
 * the entered value to viewModel.checkIsUserExist on click. The observer registered in
 * onFragmentReady reads userExistsResult: a success shows a "taken" error, and a 404 with status
 * 300004 opens the OTP screen for the new email or phone. Both callbacks use binding, so
 * onCreateView has to run first.
 */
package com.cyvabex.client.ui.changelogin

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvabex.client.util.ViewHelpers
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.fragment.OTPMode
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.otp.OtpErrorState
import com.cyvabex.client.ui.otp.OtpNavigation
import com.cyvabex.client.ui.remove.RemoveMode
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.normalizePhone
import com.cyvabex.client.util.stripNonNumeric
import app.drawable.DrawableHelper
import com.cyvabex.client.databinding.ChangeLoginBinding
import result.ApiResult
import state.ChangeLoginState
import java.net.HttpURLConnection
import androidx.viewbinding.ViewBindings

class ChangeLoginRootFragment :
    BaseGlobalErrorsFragment(
        R.layout.fragment_change_login_root
    ) {

    /**
     * Also serves as globalErrorsViewModel, so request errors and the userExistsResult stream come
     * from the same instance.
     */
    override val viewModel: ChangeLoginViewModel by viewModels()

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChangeLoginBinding
    /**
     * Written by the phone text watcher and read right after it in the same callback; true only
     * when the stored account phone equals the digits typed.
     */
    var isPhoneUnchanged = false
    override fun onFragmentReady() {
        observeLiveData(viewModel.userExistsResult) {
            // The mode is read when each result arrives, not when the request was sent, so a mode
            // change in between routes the result to the other branch.
            when (ChangeLoginState.changeLoginMode) {
                ChangeLoginMode.EMAIL -> {
                    // Success means an account already has this email, so the new email is
                    // refused. Result types other than Success and Failure are ignored.
                    when (it) {
                        is ApiResult.Success -> {
                            binding.otfEmail.error =
                                resources.getString(R.string.error_email_already_exist)
                        }
                        is ApiResult.Failure -> {
                            // A 409 with status 300510 is the only case that shows the
                            // requirements link.
                            if (it.responseCode == HttpURLConnection.HTTP_CONFLICT && it.statusCode == 300510) {//special validate error
                                binding.otfEmail.error =
                                    resources.getString(R.string.incorrect_email_does_not_meet_requirements)
                                binding.tvSeeRequirements.visibility = View.VISIBLE
                            } else if (it.responseCode == HttpURLConnection.HTTP_NOT_FOUND && it.statusCode == 300004) {//valid email
                                OtpErrorState.setNavigation(OtpNavigation.LOGINS)
                                val mode = OTPMode.OTP_VERIFICATION
                                val email = ViewHelpers.textOf(binding.etLoginEmail)
                                navigateTo(
                                    ChangeLoginToOtpEmailAction(
                                        mode,
                                        email
                                    )
                                )
                            } else {
                                // Any other failure shows the server message under the field.
                                binding.otfEmail.error = it.message
                            }
                        }
                        else -> {}
                    }
                }
                ChangeLoginMode.PHONE -> {
                    when (it) {
                        is ApiResult.Success -> {
                            binding.otfPhone.error =
                                resources.getString(R.string.error_phone_already_exist)
                        }
                        is ApiResult.Failure -> {
                            // Unlike email mode, this 409 case leaves the requirements link
                            // hidden.
                            if (it.responseCode == HttpURLConnection.HTTP_CONFLICT && it.statusCode == 300510) {//special validate error
                                binding.otfPhone.error =
                                    resources.getString(R.string.the_number_is_incorrect)
                            } else if (it.responseCode == HttpURLConnection.HTTP_NOT_FOUND && it.statusCode == 300004) {//valid phone

                                OtpErrorState.setNavigation(OtpNavigation.LOGINS)

                                val phoneTmp = ViewHelpers.textOf(binding.etLoginPhoneNumber)
                                // The OTP step receives these stripped digits, not the
                                // normalizePhone value that was sent to checkIsUserExist.
                                val phone = phoneTmp.stripNonNumeric() ?: ""
                                // In PHONE mode initViews pre-fills the field from login. It
                                // stores digits only, falling back to "" when stripping yields
                                // null.
                                ChangeLoginState.login = phone
                                val mode = OTPMode.OTP_UPDATE_LOGON_PHONE
                                navigateTo(
                                    ChangeLoginToOtpPhoneAction(
                                        mode,
                                        phone
                                    )
                                )
                            } else {
                                binding.otfPhone.error = it.message
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    override fun initViews() {
        (activity as MainActivity).supportActionBar?.apply {
            setTitle(
                resources.getString(
                    when (ChangeLoginState.changeLoginMode) {
                        ChangeLoginMode.PHONE -> {
                            R.string.change_phone
                        }
                        ChangeLoginMode.EMAIL -> {
                            R.string.change_email
                        }
                    }
                )
            )
        }
        // In EMAIL mode the button keeps the label from the layout.
        if (ChangeLoginState.changeLoginMode == ChangeLoginMode.PHONE)
            binding.bChange.text = resources.getString(R.string.proceed)

        when (ChangeLoginState.changeLoginMode) {
            ChangeLoginMode.EMAIL -> {
                binding.otfEmail.visibility = View.VISIBLE
                // The text is set before the watcher is attached, so the prefilled value does not
                // recolor the button; it keeps its layout background until the first edit.
                binding.otfEmail.editText?.setText(ChangeLoginState.login)
                binding.otfEmail.hint = binding.otfEmail.resources.getString(R.string.email).lowercase()
                binding.otfEmail.editText?.apply {
                    doAfterTextChanged { editable ->

                        val bShouldBeEnable =
                            AppHelpers.isEmail(editable.toString()) && !AccountStore.getCurrentAccount()?.email.equals(
                                binding.etLoginEmail.text.toString(),
                                true
                            )

                        // Each edit clears any earlier error or requirements state before the new
                        // check is shown.
                        binding.otfEmail.resetStyle()
                        binding.otfEmail.setBoxStrokeColor(resources.getColor(R.color.ui_F28F03))
                        // One state entry mapped to the orange color, so the hint is drawn in that
                        // color for the state the view is in.
                        binding.otfEmail.setHintTextColor(
                            ColorStateList(
                                arrayOf(
                                    intArrayOf(0)
                                ),
                                intArrayOf(resources.getColor(R.color.ui_F28F03))
                            )
                        )
                        binding.tvSeeRequirements.visibility = View.GONE
                        // Only the background changes. The click handler below does not read
                        // bShouldBeEnable, so a grey button still sends the request.
                        binding.bChange.background = DrawableHelper.getDrawable(
                            requireContext(),
                            when (bShouldBeEnable) {
                                true -> R.drawable.bg_button_orange
                                else -> R.drawable.bg_button_grey
                            }
                        )
                    }
                    showKeyboard(this)
                }
            }
            ChangeLoginMode.PHONE -> {
                binding.otfPhone.editText?.apply {
                    // Formatting is attached before the prefill, so the prefilled text goes
                    // through it too.
                    ViewHelpers.formatPhoneInput(this)
                    // Requires login to hold at least three characters; a shorter value
                    // throws StringIndexOutOfBoundsException here. Only the text after the first
                    // three characters is put in the field.
                    val startPhone = ChangeLoginState.login.substring(3)
                    setText(startPhone)
                }
                binding.otfPhone.visibility = View.VISIBLE
                binding.otfPhone.editText?.apply {
                    doAfterTextChanged {

                        // Stripped digits compared with the stored phone exactly. A null account
                        // or null phone makes the comparison false, so isPhoneUnchanged stays
                        // false.
                        val email = ViewHelpers.textOf(binding.etLoginPhoneNumber).stripNonNumeric() ?: ""
                        isPhoneUnchanged =
                            AccountStore.getCurrentAccount()?.phone?.equals(email) == true

                        binding.otfPhone.resetStyle()
                        binding.otfPhone.setBoxStrokeColor(resources.getColor(R.color.ui_F28F03))
                        binding.otfPhone.setHintTextColor(
                            ColorStateList(
                                arrayOf(
                                    intArrayOf(0)
                                ),
                                intArrayOf(resources.getColor(R.color.ui_F28F03))
                            )
                        )
                        binding.tvSeeRequirements.visibility = View.GONE

                        val phone =
                            ViewHelpers.textOf(binding.etLoginPhoneNumber).stripNonNumeric().normalizePhone()

                        // Example: a normalized value of 12 characters that differs from the
                        // stored phone turns the button orange; 11 characters, or the same number
                        // as the account, keeps it grey.
                        val bShouldBeEnable = phone.length == 12 && !isPhoneUnchanged
                        binding.bChange.background = DrawableHelper.getDrawable(
                            requireContext(),
                            when (bShouldBeEnable) {
                                true -> R.drawable.bg_button_orange
                                else -> R.drawable.bg_button_grey
                            }
                        )
                    }
                    showKeyboard(this)
                }
            }
        }

        binding.bChange.setOnClickListener {
            when (ChangeLoginState.changeLoginMode) {
                ChangeLoginMode.EMAIL -> {
                    // The email is sent as raw field text, while PHONE mode strips and normalizes
                    // first.
                    viewModel.checkIsUserExist(binding.etLoginEmail.text.toString())
                }
                ChangeLoginMode.PHONE -> {
                    // The OTP navigation target is set before the request, and again when the 404
                    // result arrives.
                    OtpErrorState.setNavigation(OtpNavigation.LOGINS)
                    val countryCodeAndTelephone = ViewHelpers.textOf(binding.etLoginPhoneNumber).stripNonNumeric()
                    viewModel.checkIsUserExist(countryCodeAndTelephone.normalizePhone())
                }
            }
        }
        // Despite the names, these are true when the value is missing. For example, a phone of ""
        // with any email hides the link, so it shows only when both phone and email are non-empty.
        val isPhoneExist = AccountStore.getCurrentAccount()?.phone.isNullOrEmpty()
        val isEmailExist = AccountStore.getCurrentAccount()?.email.isNullOrEmpty()
        binding.tvDeleteLogin.visibility =
            if (isEmailExist || isPhoneExist) View.GONE else View.VISIBLE
        binding.tvDeleteLogin.setOnClickListener {
            navigateTo(
                ChangeLoginToRemoveAction(RemoveMode.LOGIN, ChangeLoginState.login)
            )
        }

        // Lets links inside the requirements text respond to taps.
        binding.tvSeeRequirements.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        val view = inflater.inflate(R.layout.fragment_change_login_root, container, false)
        val root = view

        // Each required id is looked up in turn, and the first one missing stops the build with a
        // NullPointerException naming its resource. The casts then assume each id has the view
        // type that ChangeLoginBinding expects, and a mismatch throws ClassCastException.
        val binding =
            run {
                val bB_change: View? = ViewBindings.findChildViewById<View>(view, R.id.b_change)
                if (bB_change == null) {
                    val missingId: String = view.resources.getResourceName(R.id.b_change)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val bEt_login_email: View? = ViewBindings.findChildViewById<View>(view, R.id.et_login_email)
                if (bEt_login_email == null) {
                    val missingId: String = view.resources.getResourceName(R.id.et_login_email)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val tEt_login_phone_number: View? = ViewBindings.findChildViewById<View>(view, R.id.et_login_phone_number)
                if (tEt_login_phone_number == null) {
                    val missingId: String =
                        view.resources.getResourceName(R.id.et_login_phone_number)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val oItf_email: View? = ViewBindings.findChildViewById<View>(view, R.id.otf_email)
                if (oItf_email == null) {
                    val missingId: String = view.resources.getResourceName(R.id.otf_email)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val oItf_phone: View? = ViewBindings.findChildViewById<View>(view, R.id.otf_phone)
                if (oItf_phone == null) {
                    val missingId: String = view.resources.getResourceName(R.id.otf_phone)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val tTv_delete_login: View? = ViewBindings.findChildViewById<View>(view, R.id.tv_delete_login)
                if (tTv_delete_login == null) {
                    val missingId: String = view.resources.getResourceName(R.id.tv_delete_login)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val tTvSeeRequirements: View? = ViewBindings.findChildViewById<View>(view, R.id.tvSeeRequirements)
                if (tTvSeeRequirements == null) {
                    val missingId: String = view.resources.getResourceName(R.id.tvSeeRequirements)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                // The root is cast to ConstraintLayout, so the layout's top element has to be one.
                ChangeLoginBinding(
                    root as ConstraintLayout,
                    bB_change as Button,
                    bEt_login_email as TextInputEditText,
                    tEt_login_phone_number as TextInputEditText,
                    oItf_email as ValidatorTextInputLayout,
                    oItf_phone as ValidatorTextInputLayout,
                    tTv_delete_login as TextView,
                    tTvSeeRequirements as TextView,
                )
            }

        // Stored before returning so that the callbacks which run after view creation can use the
        // lateinit field.
        this.binding = binding
        return binding.root

    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
