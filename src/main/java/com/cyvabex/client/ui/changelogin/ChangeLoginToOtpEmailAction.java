/*
 * Describes the navigation step from the change-login screen to the email OTP screen. The
 * constructor checks and stores the mode and the address, and getArguments copies them into a
 * Bundle for the destination reached by the action id that getActionId gives.
 */
package com.cyvabex.client.ui.changelogin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.util.HashMap;

/**
 * Navigation action from the change-login screen to the email OTP screen. otpWasSent is false: the
 * OTP screen requests the code itself.
 */
public final class ChangeLoginToOtpEmailAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ChangeLoginToOtpEmailAction(OTPMode otpMode, String email) {
        // otp_mode is checked first, so with both arguments null the message names otp_mode.
        if (otpMode == null) {
            throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("otp_mode", otpMode);
        if (email == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("email", email);
        this.arguments.put("otpWasSent", false);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // The cast needs OTPMode to be Parcelable; otherwise getArguments throws
        // ClassCastException.
        __result.putParcelable("otp_mode", (Parcelable) this.arguments.get("otp_mode"));
        __result.putString("email", (String) this.arguments.get("email"));
        __result.putBoolean("otpWasSent", (Boolean) this.arguments.get("otpWasSent"));
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_change_login_to_navigation_otp_email_root;
    }
}
