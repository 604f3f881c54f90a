package com.cyvabex.client.util

import androidx.biometric.BiometricPrompt

/**
 * The biometric prompt's outcome: [onSuccess] when the user is recognised, [onFailOrCancel] when the
 * prompt ends with an error (cancelled, "use password", locked out, none enrolled).
 */
class BiometricCallback(
    private val onFailOrCancel: () -> Unit,
    private val onSuccess: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onFailOrCancel()
}
