/*
 * Holds the OTP error count in local preferences, plus where a successful phone update should
 * navigate.
 */
package com.cyvabex.client.ui.otp

import com.cyvabex.client.common.prefs.LocalPrefs

object OtpErrorState {

    private val prefErrorCount by LocalPrefs.IntProperty()

    fun hasAttemptsLeft(): Boolean {
        // Attempts remain only while the stored count is 0 or 1.
        return prefErrorCount < 2
    }

    val navigation: OtpNavigation get() = currentNavigation

    private var currentNavigation = OtpNavigation.HOME

    /**
     * Records where a successful login update leads next.
     */
    fun setNavigation(navigation: OtpNavigation) {
        currentNavigation = navigation
    }
}
