/*
 * Shows the countdown of an OTP lock in a TextView. Each tick splits the remaining milliseconds
 * into whole minutes and leftover seconds and writes them with the fragment's sized text and
 * labels. When the countdown finishes, the fragment goes back, the toolbar is shown again and the
 * view model is told of the timeout.
 */
package com.cyvabex.client.common.base.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.util.ResettableCountDown
import java.util.concurrent.TimeUnit

class OtpCountDownTimer(timer: TextView, fragment: BaseOTPFragment, millisToFinish: Long) : ResettableCountDown(millisToFinish) {

    val textView = timer
    val otpFragment = fragment

    override fun onTick2(millisUntilFinished: Long) {

        val min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished).toString()
        // Seconds are the total seconds minus the full minutes. For example, 125000 ms gives min 2
        // and sec 125 - 120 = 5.
        val sec = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))).toString()

        val minText = otpFragment.createSizedText(min)
        val secText = otpFragment.createSizedText(sec)
        // The seconds are not zero-padded, so 5 shows as 5, not 05. Two spaces separate the
        // minutes label from the seconds.
        textView.text = TextUtils.concat(minText, "${otpFragment.minutesLabel} ", " ", secText, " ", otpFragment.secondsLabel)
    }

    /**
     * Requires the fragment to be attached to MainActivity; otherwise the cast fails.
     * The lock is over, so the error screen closes.
     */
    override fun onFinish2() {
        otpFragment.navigateBack()
        (otpFragment.activity as MainActivity).binding.toolbar.visibility = View.VISIBLE
        otpFragment.viewModel.onOtpTimeout()
    }
}
