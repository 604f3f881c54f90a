/*
 * Enumerates two OTP navigation targets, HOME and LOGINS, with no further data.
 */
package com.cyvabex.client.ui.otp;

public enum OtpNavigation {
    HOME,
    LOGINS
}
