package com.cyvabex.client.util

/**
 * Values that one screen hands on to a later one within this run of the app.
 */
object SessionState {
    /** The code the server confirmed for a password restore; the new password is sent with it. */
    var restoreOtpKey: String = ""

    /** The logon name whose password restore the server confirmed. */
    var restoreLogonName: String = ""

    /** True until the biometric prompt has opened by itself once in this run. */
    var autoBiometricPromptPending: Boolean = true
}
