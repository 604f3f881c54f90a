/*
 * Lets the user add an email or phone logon, with the securityMode navigation argument choosing
 * which field is shown and used. Pressing Next sends the typed text to viewModel.checkIsUserExist,
 * and the fragment reacts to userExistsLiveData. A failure with HTTP 404 and status 300004
 * triggers addLogonEmail or addLogonPhone. A true value on logonAddedLiveData then moves to the
 * OTP screen, while the other outcomes show an error on the field. Any keystroke clears that error
 * styling.
 */
package com.cyvabex.client.ui.security

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.fragment.OTPMode
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.databinding.FragmentSecurityRootBinding
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.otp.OtpErrorState
import com.cyvabex.client.ui.otp.OtpNavigation
import com.cyvabex.client.util.normalizePhone
import result.ApiResult
import java.net.HttpURLConnection

class SecurityRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_security_root) {

    /**
     * Assigned in onCreateView; every listener and observer below reads it, so they must not run
     * before the view is inflated.
     */
    lateinit var binding: FragmentSecurityRootBinding

    override val viewModel: SecurityViewModel by viewModels()
    /**
     * Global error handling uses the same view model instance as the screen itself.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel get() = viewModel
    private val args: SecurityRootFragmentArgs by navArgs()
    /**
     * Read once, on first use. Modes other than EMAIL or PHONE hit empty branches everywhere,
     * leaving both fields hidden and Next doing nothing.
     */
    val securityMode by lazy { args.securityMode }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentSecurityRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        // Without LinkMovementMethod, links inside the requirements text would not respond to
        // taps.
        binding.tvSeeRequirements.movementMethod = LinkMovementMethod.getInstance()
        when (securityMode) {
            SecurityMode.EMAIL -> {
                binding.tvSecurityTitle.text = resources.getString(R.string.security_email)

                binding.otfEmail.apply {
                    hint = resources.getString(R.string.email).lowercase()
                    visibility = View.VISIBLE
                }

                // Opens the keyboard on the one input that was made visible.
                showKeyboard(binding.etSecurityEmail)
            }
            SecurityMode.PHONE -> {
                binding.tvSecurityTitle.text = resources.getString(R.string.security_telephone)
                binding.otfPhone.visibility = View.VISIBLE

                showKeyboard(binding.etSecurityPhone)
            }
            else -> {}
        }

        (requireActivity() as MainActivity).binding.toolbar.setNavigationOnClickListener {
            // The shared activity toolbar's navigation icon is pointed at the back action while
            // this screen is shown.
            activity?.onBackPressed()
        }

        binding.bNext.setOnClickListener {
            when (securityMode) {
                // The existence check receives the raw text. For phone, only the later add and OTP
                // steps use normalizePhone.
                SecurityMode.EMAIL -> viewModel.checkIsUserExist(binding.etSecurityEmail.text.toString())
                SecurityMode.PHONE -> viewModel.checkIsUserExist(binding.etSecurityPhone.text.toString())
                else -> {}
            }
        }

        binding.etSecurityEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit hides the requirements link and restores the orange stroke and hint
                // colour, undoing any error set by the observers.
                binding.tvSeeRequirements.isVisible = false
                binding.otfEmail.resetStyle()
                binding.otfEmail.boxStrokeColor = resources.getColor(R.color.ui_F28F03)
                // A one-entry ColorStateList keeps the hint the same orange in every state.
                binding.otfEmail.hintTextColor = ColorStateList(
                    arrayOf(intArrayOf(0)),
                    intArrayOf(resources.getColor(R.color.ui_F28F03))
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etSecurityPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same reset as the email watcher, applied to the phone field.
                binding.tvSeeRequirements.isVisible = false
                binding.otfPhone.resetStyle()
                binding.otfPhone.boxStrokeColor = resources.getColor(R.color.ui_F28F03)
                binding.otfPhone.hintTextColor = ColorStateList(
                    arrayOf(intArrayOf(0)),
                    intArrayOf(resources.getColor(R.color.ui_F28F03))
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onFragmentReady() {
        // Emits after addLogonEmail or addLogonPhone. True means the logon was added and OTP
        // verification follows, while false shows an already-exists error.
        observeLiveData(viewModel.logonAddedLiveData) { exist ->
            if (exist) {
                when (securityMode) {
                    SecurityMode.EMAIL -> {
                        // Stores HOME in the shared OtpErrorState before leaving, so it is set
                        // before the OTP screen is entered.
                        OtpErrorState.setNavigation(OtpNavigation.HOME)
                        navigateTo(
                            ActionNavigationSecurityToNavigationOtpEmailRoot(
                                OTPMode.OTP_VERIFICATION,
                                binding.etSecurityEmail.text.toString()
                            )
                        )
                    }
                    SecurityMode.PHONE -> {
                        OtpErrorState.setNavigation(OtpNavigation.HOME)
                        // The phone path uses OTP_UPDATE_LOGON_PHONE and the normalized number,
                        // whereas the email path uses OTP_VERIFICATION and the raw text.
                        navigateTo(
                            ActionNavigationSecurityToNavigationOtpPhoneRoot(
                                OTPMode.OTP_UPDATE_LOGON_PHONE,
                                binding.etSecurityPhone.text.toString().normalizePhone()
                            )
                        )
                    }
                    else -> {}
                }
            } else {
                // A false result is shown as the logon already existing for the current mode.
                when (securityMode) {
                    SecurityMode.EMAIL -> {
                        binding.otfEmail.setError(resources.getString(R.string.error_email_already_exist))
                    }
                    SecurityMode.PHONE -> {
                        binding.otfPhone.setError(resources.getString(R.string.error_phone_already_exist))
                    }
                    else -> {}
                }
            }
        }

        // Only a true value shows the incorrect-number error; false is ignored.
        observeLiveData(viewModel.phoneAlreadyExistsLiveData) {
            if (it) {
                binding.otfPhone.setError(resources.getString(R.string.the_number_is_incorrect))
            }
        }

        // Success means the lookup found an existing user, so the value cannot be added. Only a
        // specific Failure lets the flow continue.
        observeLiveData(viewModel.userExistsLiveData) {
            when (securityMode) {
                SecurityMode.EMAIL -> {
                    when (it) {
                        is ApiResult.Success -> {
                            binding.otfEmail.setError(resources.getString(R.string.error_email_already_exist))
                        }
                        is ApiResult.Failure -> {
                            // HTTP 409 paired with status 300510 shows the requirements error and
                            // reveals the link, which the next keystroke hides again.
                            if (it.responseCode == HttpURLConnection.HTTP_CONFLICT && it.statusCode == 300510) {
                                binding.otfEmail.setError(resources.getString(R.string.incorrect_email_does_not_meet_requirements))
                                binding.tvSeeRequirements.isVisible = true
                            } else if (it.responseCode == HttpURLConnection.HTTP_NOT_FOUND && it.statusCode == 300004) {
                                // Only HTTP 404 together with status 300004 proceeds. For example,
                                // a 404 carrying any other status falls through to the server
                                // message below.
                                viewModel.addLogonEmail(binding.etSecurityEmail.text.toString())
                            } else {
                                // Any other failure shows the server's message directly on the
                                // field.
                                binding.otfEmail.setError(it.message)
                            }
                        }
                        else -> {}
                    }
                }
                SecurityMode.PHONE -> {
                    when (it) {
                        is ApiResult.Success -> {
                            binding.otfPhone.setError(resources.getString(R.string.error_phone_already_exist))
                        }
                        is ApiResult.Failure -> {
                            if (it.responseCode == HttpURLConnection.HTTP_CONFLICT && it.statusCode == 300510) {
                                // The phone path shows an incorrect-number error here and, unlike
                                // email, does not reveal the requirements link.
                                binding.otfPhone.setError(resources.getString(R.string.the_number_is_incorrect))
                            } else if (it.responseCode == HttpURLConnection.HTTP_NOT_FOUND && it.statusCode == 300004) {
                                // The number is normalized before adding, and the same normalized
                                // form is later passed to the OTP screen.
                                viewModel.addLogonPhone(binding.etSecurityPhone.text.toString().normalizePhone())
                            } else {
                                binding.otfPhone.setError(it.message)
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }
}
