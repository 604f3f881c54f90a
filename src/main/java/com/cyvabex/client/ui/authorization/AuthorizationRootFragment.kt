/*
 * Drives a login screen: the login field's text is first checked through the view model, and the
 * result decides whether to start password restore by code, sign in with the password, or show an
 * error on the login field. The next button and the forgot-password link both send the same check.
 * The isOtpRestorePending flag is set only by the link, and it tells the success handler which
 * path to take. A successful sign-in leads to the home screen, and a failed one marks both fields.
 * Views are bound by hand in onCreateView, and every other method reads that binding, so it has to
 * be assigned before they run.
 */
package com.cyvabex.client.ui.authorization

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.common.base.fragment.OTPMode
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.ui.splash.SplashRootFragment
import com.cyvabex.client.util.formatPhoneMask
import com.cyvabex.client.util.normalizePhone
import com.cyvabex.client.databinding.FragmentAuthorizationRootBinding
import kotlinx.coroutines.launch
import result.ApiResult
import androidx.viewbinding.ViewBindings

class AuthorizationRootFragment :
  BaseFragment<AuthorizationViewModel>(R.layout.fragment_authorization_root) {

  override val viewModel: AuthorizationViewModel by viewModels()

  private val args: AuthorizationRootFragmentArgs by navArgs()
  /**
   * Resolved from the navigation arguments on first read and kept afterwards; it may be null.
   */
  private val account: Account? by lazy { args.account }

  /**
   * Assigned only in onCreateView; any read before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: FragmentAuthorizationRootBinding
  /**
   * True only from a forgot-password tap until the next check result: every failure branch, and
   * the success branch that consumes it, set it back to false.
   */
  private var isOtpRestorePending = false

  override fun initLiveData() {
    // On success, a pending restore goes to code entry; otherwise sign-in follows with both field
    // values, so a next tap makes two view model calls: the check, then authorization.
    observeLiveData(viewModel.checkUserResult) {
      when (it) {
        is ApiResult.Success -> if (isOtpRestorePending) {
          isOtpRestorePending = false
          // Phone logins are passed on after normalizePhone; any other text is passed unchanged to
          // the email code screen.
          if (AppHelpers.isPhone(binding.etLogin.text.toString())) {
            navigateTo(
              AuthorizationToOtpPhoneArgs(
                OTPMode.OTP_RESTORE_PASSWORD,
                binding.etLogin.text.toString().normalizePhone(),
              ),
            )
          } else {
            navigateTo(
              AuthorizationToOtpEmailArgs(
                OTPMode.OTP_RESTORE_PASSWORD,
                binding.etLogin.text.toString(),
              ),
            )
          }
        } else {
          viewModel.authorization(
            binding.etLogin.text.toString(),
            binding.etPassword.text.toString(),
          )
        }
        is ApiResult.Failure -> {
          // For a 409 response carrying status 300510, the field gets a requirements message
          // chosen by whether the text contains '@' (null text counts as no '@'), and the
          // requirements link is shown; the return skips the generic message below.
          if (it.responseCode == 409 && it.statusCode == 300510) {
            isOtpRestorePending = false
            val errorText = if (binding.etLogin.text?.contains("@") == true) {
              getString(com.cyvabex.client.R.string.incorrect_email_does_not_meet_requirements)
            } else {
              getString(com.cyvabex.client.R.string.incorrect_login_does_not_meet_requirements)
            }
            binding.outlinedTextFieldLogin.setError(errorText)
            binding.tvSeeRequirements.visibility = View.VISIBLE
            return@observeLiveData
          }

          // A 404 response with status 300004 shows the login-not-found text instead of the
          // failure's own message.
          if (it.responseCode == 404 && it.statusCode == 300004) {
            isOtpRestorePending = false
            val notFoundMessage = getString(com.cyvabex.client.R.string.login_not_found)
            binding.outlinedTextFieldLogin.setError(notFoundMessage)
            return@observeLiveData
          }

          // Any other failure puts the failure's message on the login field.
          isOtpRestorePending = false
          binding.outlinedTextFieldLogin.setError(it.message)
        }
        else -> {}
      }
    }

    observeLiveData(viewModel.authorizationResult) { isSuccessAuth ->
      if (isSuccessAuth) {
        // Clears the flag that initViews sets when the screen is opened with passwordChanged.
        SplashRootFragment.signingOut = false
        navigateTo(
          ActionOnlyNavDirections(R.id.action_navigation_authorization_to_navigation_home_root),
        )
      } else {
        // A false result puts the incorrect-password text on the password field and also calls
        // showBlankError on the login field, so both show as wrong.
        binding.outlinedTextFieldPassword.setError(
          getString(com.cyvabex.client.R.string.incorrect_password),
        )
        binding.outlinedTextFieldLogin.showBlankError()
      }
    }
  }

  override fun initViews() {
    // Needed so links inside the requirements text respond to taps.
    binding.tvSeeRequirements.movementMethod = LinkMovementMethod.getInstance()
    // Sets the starting background from what the password field holds, which is grey when it is
    // empty.
    updateLoginButton()
    // Only an explicit true argument sets signingOut; a missing key reads as false.
    if (arguments?.getBoolean("passwordChanged") == true) {
      SplashRootFragment.signingOut = true
    }

    setBottomBarVisible(false)
    hideOfflineLayout()
    // A non-blank phone is shown masked; otherwise the email is shown, even if it is null.
    // Without a stored account (adding one) the login is typed, and the title names none.
    binding.tvLogin.text = getString(
      com.cyvabex.client.R.string.enter_login,
      if (account?.phone.isNullOrBlank()) {
        account?.email.orEmpty()
      } else {
        formatPhoneMask(account?.phone ?: "")
      },
    )
    binding.tvForgotPass.setOnClickListener {
      // Set before the check is launched, so the result handler sees it when the result arrives.
      isOtpRestorePending = true
      // Runs in the view model's scope with its exception handler; the outcome comes back only
      // through checkUserResult.
      viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
        viewModel.checkUser(binding.etLogin.text.toString())
      }
    }
    // Sends the same check as the link but leaves the flag unchanged, so a success goes on to
    // sign-in.
    binding.bNext.setOnClickListener {
      viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
        viewModel.checkUser(binding.etLogin.text.toString())
      }
    }
    binding.etLogin.addTextChangedListener(
      object : TextWatcher {
        override fun beforeTextChanged(
          s: CharSequence?,
          start: Int,
          count: Int,
          after: Int,
        ) {
        }

        // Editing the login hides the requirements link and clears error styling on both fields;
        // the button background is not recomputed, since it depends only on the password.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          binding.tvSeeRequirements.visibility = View.GONE
          clearErrorState()
        }
        override fun afterTextChanged(p0: Editable?) {}
      },
    )
    binding.etPassword.addTextChangedListener(
      object : TextWatcher {
        // Every password edit clears errors and recomputes the button background.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          clearErrorState()
          updateLoginButton()
        }

        override fun beforeTextChanged(
          s: CharSequence?,
          start: Int,
          count: Int,
          after: Int,
        ) {
        }

        override fun afterTextChanged(p0: Editable?) {
        }
      },
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Inflated without attaching; the returned root is attached by the fragment machinery.
    val view = inflater.inflate(R.layout.fragment_authorization_root, container, false)
    // Id of the first required child view that could not be found
    var missingId = R.id.b_next
    // Each required view is looked up in turn, and missingId is moved to the next id just before
    // its lookup, so a failed lookup names that view. For example, if et_login is absent,
    // missingId already holds et_login when the exception is built.
    val bNext: Button? = ViewBindings.findChildViewById(view, R.id.b_next)
    if (bNext != null) {
      missingId = R.id.et_login
      val etLogin: TextInputEditText? = ViewBindings.findChildViewById(view, R.id.et_login)
      if (etLogin != null) {
        missingId = R.id.et_password
        val etPassword: TextInputEditText? = ViewBindings.findChildViewById(view, R.id.et_password)
        if (etPassword != null) {
          missingId = R.id.outlinedTextFieldLogin
          val outlinedTextFieldLogin: ValidatorTextInputLayout? =
            ViewBindings.findChildViewById(view, R.id.outlinedTextFieldLogin)
          if (outlinedTextFieldLogin != null) {
            missingId = R.id.outlinedTextFieldPassword
            val outlinedTextFieldPassword: ValidatorTextInputLayout? =
              ViewBindings.findChildViewById(view, R.id.outlinedTextFieldPassword)
            if (outlinedTextFieldPassword != null) {
              missingId = R.id.tv_forgot_pass
              val tvForgotPass: TextView? = ViewBindings.findChildViewById(view, R.id.tv_forgot_pass)
              if (tvForgotPass != null) {
                missingId = R.id.tv_login
                val tvLogin: TextView? = ViewBindings.findChildViewById(view, R.id.tv_login)
                if (tvLogin != null) {
                  missingId = R.id.tvSeeRequirements
                  val tvSeeRequirements: TextView? = ViewBindings.findChildViewById(view, R.id.tvSeeRequirements)
                  if (tvSeeRequirements != null) {
                    // The root is cast to NestedScrollView; a root of another type throws
                    // ClassCastException here.
                    binding = FragmentAuthorizationRootBinding(
                      view as NestedScrollView,
                      bNext,
                      etLogin,
                      etPassword,
                      outlinedTextFieldLogin,
                      outlinedTextFieldPassword,
                      tvForgotPass,
                      tvLogin,
                      tvSeeRequirements,
                    )
                    return binding.root
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; the message carries the resource's full name.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Changes only the background: the password length picks the drawable, and the click listener
   * stays active either way. Lengths of 6 or 30 give orange, 5 or 31 give grey, and null text
   * fails the range check and gives grey.
   */
  fun updateLoginButton() {
    binding.bNext.background = ContextCompat.getDrawable(
      requireContext(),
      if (binding.etPassword.text?.length in 6..30) {
        R.drawable.bg_button_orange
      } else {
        R.drawable.bg_button_grey
      },
    )
  }

  /**
   * Returns both fields to their normal look and paints stroke and hint in the ui_F28F03 color. It
   * is called from both text watchers, so any edit clears errors set by the result handlers.
   */
  fun clearErrorState() {
    binding.tvSeeRequirements.visibility = View.GONE
    binding.outlinedTextFieldLogin.resetStyle()
    binding.outlinedTextFieldLogin.setBoxStrokeColor(
      resources.getColor(com.cyvabex.client.R.color.ui_F28F03),
    )
    // A one-entry ColorStateList that carries that single color for the hint.
    binding.outlinedTextFieldLogin.setHintTextColor(
      ColorStateList(
        arrayOf(intArrayOf(0)),
        intArrayOf(resources.getColor(com.cyvabex.client.R.color.ui_F28F03)),
      ),
    )
    binding.outlinedTextFieldPassword.resetStyle()
    binding.outlinedTextFieldPassword.setBoxStrokeColor(
      resources.getColor(com.cyvabex.client.R.color.ui_F28F03),
    )
    binding.outlinedTextFieldPassword.setHintTextColor(
      ColorStateList(
        arrayOf(intArrayOf(0)),
        intArrayOf(resources.getColor(com.cyvabex.client.R.color.ui_F28F03)),
      ),
    )
  }
}
