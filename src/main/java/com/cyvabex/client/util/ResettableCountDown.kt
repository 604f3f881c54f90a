/*
 * Wraps CountDownTimer with one-second ticks so that subclasses get onTick2 and onFinish2 while
 * the remaining time is tracked. A timer is started only when idle, and reset cancels it and
 * restores the full duration, so a new start counts from the beginning.
 */
package com.cyvabex.client.util

import android.os.CountDownTimer

abstract class ResettableCountDown(
    val totalMillis: Long,
) {
    val tickIntervalMillis: Long = 1000
    lateinit var countDownTimer: CountDownTimer
    var isIdle = true
    var remainingMillis: Long = totalMillis

    abstract fun onTick2(millisUntilFinished: Long)
    abstract fun onFinish2()

    fun reset() {
        // countDownTimer is lateinit, so reset needs an earlier start or it throws.
        countDownTimer.cancel()
        remainingMillis = totalMillis
        isIdle = true
    }

    // Starts (or resumes) counting from the remaining time.
    @Synchronized
    fun start() {
        // After finishing, isIdle stays false, so start does nothing until reset is called.
        if (isIdle) {
            countDownTimer =
                object : CountDownTimer(remainingMillis, tickIntervalMillis) {
                    override fun onTick(millisUntilFinished: Long) {
                        remainingMillis = millisUntilFinished
                        onTick2(millisUntilFinished)
                    }

                    override fun onFinish() {
                        onFinish2()
                    }
                }.start()
            isIdle = false
        }
    }
}
