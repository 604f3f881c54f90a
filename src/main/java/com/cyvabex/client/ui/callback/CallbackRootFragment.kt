/*
 * Runs a callback-request screen where the user enters a phone number and a name, and the order
 * button passes them to CallbackViewModel.getCallback once both validators accept them. On start
 * the fragment either resumes a countdown remembered by the view model (when
 * isCallbackTimerRunningPref is set and the hour is 8 to 18) or asks for the callback status. The
 * status result decides whether the form is shown, a countdown starts, or only tvOrderCallEveryDay
 * appears. While the inner CallbackTimer runs, the inputs and button stay locked and the remaining
 * time is written as text. When it finishes, the view model's timing properties are cleared and
 * the form is unlocked; the binding is built by hand in onCreateView and must exist before the
 * other methods run.
 */
package com.cyvabex.client.ui.callback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvabex.client.util.ViewHelpers
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout
import com.cyvabex.client.databinding.FragmentCallbackRootBinding
import com.cyvabex.client.util.ResettableCountDown
import com.cyvabex.client.util.stripNonNumeric
import result.ApiResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import androidx.viewbinding.ViewBindings

class CallbackRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_callback_root) {
    override val viewModel: CallbackViewModel by viewModels()
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel
    /**
     * Label strings read once from the application resources when the fragment object is created,
     * then used by onTick2 to build the countdown text.
     */
    private val minLabel = App.instance.resources.getString(R.string.min)
    private val secLabel = App.instance.resources.getString(R.string.sec)
    private val tryLaterText = App.instance.getString(R.string.try_callback_later)
    private lateinit var binding: FragmentCallbackRootBinding
    /**
     * Stays null until startTimer runs, so onDestroy does nothing when no countdown was started.
     */
    private var timer: CallbackTimer? = null

    override fun onFragmentReady() {
        // Success shows the form; failure either starts a countdown or only reveals
        // tvOrderCallEveryDay.
        observeLiveData(viewModel.statusCallbackResult) { result ->
            when (result) {
                is ApiResult.Success -> {
                    showFormFields()
                }
                is ApiResult.Failure -> {
                    // Only status code 100023 leads to the countdown branch; every other failure
                    // code shows the notice and leaves the form hidden.
                    when (result.statusCode) {
                        100023 -> {
                            viewModel.updateCallbackTimer()
                            showFormFields()
                            viewModel.updateCallbackTimer()
                            // threshold is taken as seconds, so a threshold of 90 becomes a 90_000
                            // ms countdown; a threshold of 0 falls back to callbackTimerPref
                            // inside startTimer.
                            startTimer(result.threshold)
                        }
                        else -> {
                            binding.tvOrderCallEveryDay.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // The typed name is saved to userNamePrefs before the result is checked, so it is kept on
        // failure as well as on success.
        observeLiveData(viewModel.callbackResult) { result ->
            viewModel.userNamePrefs = (binding.y as TextInputEditText).text.toString()
            when (result) {
                is ApiResult.Success -> {
                    // Epoch milliseconds at the moment of success; onFinish2 resets this to 0.
                    viewModel.callbackSentTime = Date().time
                    (binding.x as TextInputEditText).isEnabled = false
                    (binding.y as TextInputEditText).isEnabled = false
                    navigateTo(ActionOnlyNavDirections(R.id.navigation_callback_root_to_navigation_success_callback_root))
                }
                is ApiResult.Failure -> {

                }
            }
        }
        // The first three characters of the stored number are dropped before display, and a null
        // number shows as empty.
        observeLiveData(viewModel.localPhoneNumber) { phone ->
            (binding.x as TextInputEditText).setText(phone.orEmpty().drop(3))
        }
        observeLiveData(viewModel.userName) { name ->
            (binding.y as TextInputEditText).setText(name)
        }

        observeLiveData(viewModel.outsideHours) {
            binding.tvOrderCallEveryDay.visibility = View.VISIBLE
        }
    }

    /**
     * The text listeners are attached here, so any later change to either input, including text
     * set by the observers, re-runs updateButtonState.
     */
    override fun initViews() {
        setBottomBarVisible(false)
        val etPhoneNumber = binding.x as TextInputEditText
        ViewHelpers.formatPhoneInput(etPhoneNumber)
        etPhoneNumber.doAfterTextChanged { updateButtonState() }
        (binding.y as TextInputEditText).doAfterTextChanged { updateButtonState() }
        // The hour check uses the device clock and is inclusive: 18:59 gives 18 and resumes
        // locally, while 19:00 gives 19 and asks the server instead.
        if (viewModel.isCallbackTimerRunningPref &&
            SimpleDateFormat("HH", Locale.ROOT).format(Date()).toInt() in 8..18
        ) {
            viewModel.updateCallbackTimer()
            showFormFields()
            // The flag is read again after updateCallbackTimer, so the countdown starts only if it
            // is still set; startTimer() with no argument continues from callbackTimerPref.
            if (viewModel.isCallbackTimerRunningPref) {
                startTimer()
            }
        } else {
            // The answer arrives through statusCallbackResult, handled in onFragmentReady.
            viewModel.getStatusCallback()
        }
        viewModel.getLocalPhoneNumber()
        // Posting the trimmed saved name triggers the userName observer, which fills the name
        // input.
        viewModel.userName.value = viewModel.userNamePrefs.trim()
        val cvPersonalAccount = binding.w as ActivePersonalAccountCardView
        // The card is hidden when there is no active account; null name or account values are
        // bound as empty strings.
        cvPersonalAccount.visibility = if (BaseViewModel.hasActiveAccount()) View.VISIBLE else View.GONE
        cvPersonalAccount.bindAccount(
            BaseViewModel.activeAccountName.orEmpty(),
            BaseViewModel.activeAccount.orEmpty()
        )
        cvPersonalAccount.onActivePersonalAccountClick = {
            navigateTo(ActionOnlyNavDirections(R.id.navigation_callback_root_to_navigation_personal_accounts_root))
        }
        (binding.v as MaterialButton).setOnClickListener { requestCallback() }
    }

    /**
     * The button is enabled only when the phone has exactly 12 digits after stripping, the name is
     * non-empty, and no countdown is running. For example, 11 digits, an empty name, or a set
     * running flag each leave it grey and disabled.
     */
    private fun updateButtonState() {
        val bOrder = binding.v as MaterialButton
        val phone = (binding.x as TextInputEditText).text.toString().stripNonNumeric()
        if (phone?.length == 12 && (binding.y as TextInputEditText).text.toString().isNotEmpty()) {
            if (!viewModel.isCallbackTimerRunningPref) {
                bOrder.isEnabled = true
                bOrder.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_orange)
            } else {
                bOrder.isEnabled = false
                bOrder.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_grey)
            }
        } else {
            bOrder.isEnabled = false
            bOrder.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_grey)
        }
    }

    fun requestCallback() {
        val otfPhone = binding.z as ValidatorTextInputLayout
        val otfUser = binding.B as ValidatorTextInputLayout
        // Because of && the user validator runs only after the phone validator passes.
        if (otfPhone.validate() && otfUser.validate()) {
            with(otfPhone) {
                resetStyle()
            }
            with(otfUser) {
                resetStyle()
            }
            val name = (binding.y as TextInputEditText).text.toString()
            // The name is sent untrimmed, and the phone is sent as digits only, with null becoming
            // an empty string.
            val phone = (binding.x as TextInputEditText).text.toString().stripNonNumeric().orEmpty()
            viewModel.getCallback(
                userName = name,
                phone = phone
            )
        }
    }

    /**
     * defaultTime uses ZERO to mean that no server threshold was given.
     */
    private fun startTimer(defaultTime: Int = ZERO) {
        with(binding.v as MaterialButton) {
            isEnabled = false
            background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_grey)
        }
        (binding.x as TextInputEditText).isEnabled = false
        (binding.y as TextInputEditText).isEnabled = false
        (binding.L as TextView).visibility = View.VISIBLE
        // The flag is set before the countdown starts, so if the screen is rebuilt mid-countdown,
        // initViews resumes locally instead of querying the status.
        viewModel.isCallbackTimerRunningPref = true
        val time: Long = if (defaultTime == ZERO) viewModel.callbackTimerPref else (defaultTime * 1000L)
        timer = CallbackTimer(time).also { it.start() }
    }

    /**
     * Called from the success branch, the 100023 branch and the local resume path; it only changes
     * visibility and never enables the button.
     */
    private fun showFormFields() {
        with(binding.z as ValidatorTextInputLayout) {
            visibility = View.VISIBLE
        }
        with(binding.B as ValidatorTextInputLayout) {
            visibility = View.VISIBLE
        }
        with(binding.v as MaterialButton) {
            visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root must be a NestedScrollView, or the cast when building the binding
        // throws.
        val view = inflater.inflate(R.layout.fragment_callback_root, container, false)
        // Binds every required child view; the first missing one is reported by its resource name
        var missingId = R.id.b_order
        val bOrder = ViewBindings.findChildViewById<View>(view, R.id.b_order) as MaterialButton?
        if (bOrder != null) {
            missingId = R.id.cv_personal_account
            val cvPersonalAccount = ViewBindings.findChildViewById<View>(view, R.id.cv_personal_account) as ActivePersonalAccountCardView?
            if (cvPersonalAccount != null) {
                missingId = R.id.et_phone_number
                val etPhoneNumber = ViewBindings.findChildViewById<View>(view, R.id.et_phone_number) as TextInputEditText?
                if (etPhoneNumber != null) {
                    missingId = R.id.et_user
                    val etUser = ViewBindings.findChildViewById<View>(view, R.id.et_user) as TextInputEditText?
                    if (etUser != null) {
                        missingId = R.id.otf_phone
                        val otfPhone = ViewBindings.findChildViewById<View>(view, R.id.otf_phone) as ValidatorTextInputLayout?
                        if (otfPhone != null) {
                            missingId = R.id.otf_user
                            val otfUser = ViewBindings.findChildViewById<View>(view, R.id.otf_user) as ValidatorTextInputLayout?
                            if (otfUser != null) {
                                missingId = R.id.tv_callback_timer
                                val tvCallbackTimer = ViewBindings.findChildViewById<View>(view, R.id.tv_callback_timer) as TextView?
                                if (tvCallbackTimer != null) {
                                    missingId = R.id.tv_order_call_every_day
                                    val tvOrderCallEveryDay =
                                        ViewBindings.findChildViewById<View>(view, R.id.tv_order_call_every_day) as TextView?
                                    if (tvOrderCallEveryDay != null) {
                                        binding = FragmentCallbackRootBinding(
                                            view as NestedScrollView, bOrder, cvPersonalAccount,
                                            etPhoneNumber, etUser, otfPhone, otfUser,
                                            tvCallbackTimer, tvOrderCallEveryDay
                                        )
                                        return binding.d as NestedScrollView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId always holds the ID being looked up when the chain stopped, so the message
        // names the first view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, and only when startTimer has created a countdown.
        timer?.reset()
    }

    /**
     * An inner class so that its callbacks can reach the fragment's binding, labels and viewModel.
     */
    private inner class CallbackTimer(millisInFuture: Long) :
        ResettableCountDown(millisInFuture) {

        /**
         * For 125_000 ms remaining, minutes is 2 and seconds is 125 minus 120, which is 5, giving
         * tryLaterText followed by "2", minLabel, "5" and secLabel.
         */
        override fun onTick2(millisUntilFinished: Long) {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
            val fullText = "$tryLaterText ".plus(String.format(
                "%d $minLabel %d $secLabel",
                minutes, seconds
            ))
            (binding.L as TextView?)?.text = fullText
        }

        /**
         * Restores the idle state: with isCallbackTimerRunningPref false, the next initViews takes
         * the getStatusCallback path. The next countdown without a server threshold then lasts the
         * 600_000 ms set here.
         */
        override fun onFinish2() {
            viewModel.callbackSentTime = 0L
            // 10 minutes
            viewModel.callbackTimerPref = 600_000L
            viewModel.isCallbackTimerRunningPref = false
            (binding.L as TextView?)?.visibility = View.GONE
            (binding.v as MaterialButton?)?.let {
                it.isEnabled = true
                it.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_orange)
            }
            (binding.x as TextInputEditText).isEnabled = true
            (binding.y as TextInputEditText).isEnabled = true
        }
    }

    companion object {
        /**
         * Sentinel value for startTimer's defaultTime parameter.
         */
        private const val ZERO = 0
    }
}
