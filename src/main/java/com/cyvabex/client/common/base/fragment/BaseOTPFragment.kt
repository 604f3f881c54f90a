/*
 * Supplies OTP screens with one fragment-scoped OTPViewModel and a resend countdown shown in a
 * caller-supplied timer label. startTimer replaces any running countdown with a new
 * ResettableCountDown built from the view model's timerPref, and writes the remaining minutes and
 * seconds on each tick. When the countdown finishes, it resets the view model's timer and swaps
 * the timer label for the loading label. cancelTimer stops the current countdown and resets the
 * view model's timer in the same step.
 */
package com.cyvabex.client.common.base.fragment

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.ui.otp.OTPViewModel
import com.cyvabex.client.util.ResettableCountDown
import java.util.concurrent.TimeUnit

abstract class BaseOTPFragment(@LayoutRes layoutRes: Int) : BaseFragment<OTPViewModel>(layoutRes) {

    /**
     * The viewModel override returns this same instance, so BaseFragment and subclasses share one
     * fragment-scoped OTPViewModel.
     */
    val vm by viewModels<OTPViewModel>()

    override val viewModel: OTPViewModel
        get() = vm

    /**
     * These labels are read once, at construction, from the application's resources rather than
     * the fragment's.
     */
    val minutesLabel = App.instance.resources.getString(R.string.min)
    val secondsLabel = App.instance.resources.getString(R.string.sec)
    private val resendTemplate = App.instance.getString(R.string.resend_otp_able_in)

    var timer: ResettableCountDown? = null

    /**
     * The size span covers the whole text, from 0 to text.length, with flags 0.
     */
    fun createSizedText(text: String): SpannableString {
        return SpannableString(text).apply {
            setSpan(
                    AbsoluteSizeSpan(
                            App.instance.resources.getDimensionPixelSize(
                                    R.dimen.tv_time_size
                            )
                    ),
                    0,
                    text.length,
                    0
            )
        }
    }

    fun startTimer(timerLabel: TextView, loadingLabel: TextView) {
        timerLabel.visibility = View.VISIBLE
        loadingLabel.visibility = View.GONE
        // A countdown that is still running is reset before it is replaced, so the old one stops
        // writing to the labels.
        if (timer?.isIdle == false) {
            timer?.reset()
        }
        timer = object : ResettableCountDown(viewModel.timerPref) {
            override fun onTick2(millisUntilFinished: Long) {
                with(TimeUnit.MILLISECONDS) {
                    // Seconds are the remainder after whole minutes: 125000 ms gives toMinutes 2
                    // and toSeconds 125 minus 120, so 5 and the text "2<min> 5<sec>".
                    val timerText = String.format(
                            "%d$minutesLabel %d$secondsLabel",
                            toMinutes(millisUntilFinished),
                            toSeconds(
                                    millisUntilFinished
                            ) - TimeUnit.MINUTES.toSeconds(toMinutes(millisUntilFinished))
                    )
                    timerLabel.text = "$resendTemplate $timerText"
                }
            }

            override fun onFinish2() {
                viewModel.resetTimer()
                timerLabel.visibility = View.GONE
                loadingLabel.visibility = View.VISIBLE
            }
        }
        timer?.start()
    }

    /**
     * If no timer was ever started this does nothing, and the view model's timer is not reset
     * either.
     */
    fun cancelTimer() {
        timer?.let {
            it.reset()
            viewModel.resetTimer()
        }
    }
}
