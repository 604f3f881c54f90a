package com.cyvabex.client.common.base.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.util.ResettableCountDown
import java.util.concurrent.TimeUnit

class OtpCountDownTimer(val textView: TextView, val otpFragment: BaseOTPFragment, millis: Long) : ResettableCountDown(millis) {

    override fun onTick2(millisUntilFinished: Long) {

        val min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished).toString()
        // Seconds left within the current minute: 125000 ms gives min "2" and sec "5", neither
        // zero-padded.
        val sec = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))).toString()

        val minText = BaseOTPFragment.createSizedText(otpFragment, min)
        val secText = BaseOTPFragment.createSizedText(otpFragment, sec)
        textView.text = TextUtils.concat(minText, "${otpFragment.minutesLabel} ", " ", secText, " ", otpFragment.secondsLabel)
    }

    /**
     * Requires the fragment to be attached to MainActivity; otherwise the cast fails.
     */
    override fun onFinish2() {
        (otpFragment.activity as MainActivity).activityViewModel.onOtpTimeout()
        (otpFragment.activity as MainActivity).binding.toolbar.visibility = View.VISIBLE
        otpFragment.viewModel.onOtpTimeout()
    }
}
