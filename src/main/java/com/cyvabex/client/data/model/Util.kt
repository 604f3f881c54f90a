package com.cyvabex.client.data.model

/**
 * The row of the Util table.
 */
data class Util(
    val phoneNumber: String,
    val isUserGetHome: Boolean = false,
    val isBiometricActive: Boolean = false,
)
