/*
 * Shows the OTP error screen with a countdown and blocks back presses. onCreateView builds the
 * binding by hand and fails fast if a required child view is missing. initViews swaps in a fresh
 * OtpCountDownTimer fed by the view model's timerPref. onResume hides the activity toolbar, and
 * once under a second remains it navigates back and restores the toolbar.
 */
package com.cyvabex.client.ui.otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseOTPFragment
import com.cyvabex.client.common.base.fragment.OtpCountDownTimer
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.databinding.FragmentErrorOtpRootBinding
import androidx.viewbinding.ViewBindings

class ErrorOTPRootFragment : BaseOTPFragment(R.layout.fragment_error_otp_root) {
    lateinit var binding: FragmentErrorOtpRootBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_error_otp_root, container, false)
        val root: ConstraintLayout
        // tvErrorTitle is only checked for presence; the binding is built from the root and the
        // timer text alone.
        val tvErrorTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_error_title) as TextView?
        val tvOtpErrorTimer = ViewBindings.findChildViewById<View>(view, R.id.tv_otp_error_timer) as TextView?

        if (tvErrorTitle == null) {
            // getResourceName turns the id into its full resource name, so the exception names the
            // missing view.
            val missingId = view.resources.getResourceName(R.id.tv_error_title)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        if (tvOtpErrorTimer == null) {
            val missingId = view.resources.getResourceName(R.id.tv_otp_error_timer)
            throw NullPointerException("Missing required view with ID: $missingId")
        } else {
            root = view as ConstraintLayout
            binding = FragmentErrorOtpRootBinding(
                root,
                tvOtpErrorTimer
            )
            return root
        }
    }

    override fun initViews() {
        binding.run {
            // An earlier timer that is not idle is reset before a new one replaces it.
            timer?.run {
                if (!this.isIdle) {
                    this.reset()
                }
            }
            timer = OtpCountDownTimer(
                timer = tvOtpErrorTimer,
                fragment = this@ErrorOTPRootFragment,
                millisToFinish = viewModel.timerPref
            )
            timer?.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // The empty callback consumes back presses. It is tied to this fragment's lifecycle, so it
        // is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) { }
        (activity as MainActivity).run {
            (binding.toolbar as MaterialToolbar).visibility = View.INVISIBLE
        }
        // For example, with 800 ms left the countdown counts as finished, so the screen closes and
        // the toolbar becomes visible again for the previous screen.
        if (timer?.remainingMillis!! < 1000L) {
            (activity as MainActivity).run {
                navigateBack()
                (binding.toolbar as MaterialToolbar).visibility = View.VISIBLE
            }
        }
    }
}
