/*
 * Carries the arguments for navigating from the password screen to the email one-time-code screen:
 * a required OTP mode, a required email and an otpWasSent flag that starts false. All of them live
 * in the public arguments map. getArguments writes them into a Bundle, and the getters, equals,
 * hashCode and toString read the same map. No signature is set here, yet the Bundle always gets a
 * signature entry, null unless a caller puts one into the map.
 */
package com.cyvabex.client.ui.password;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

public final class PasswordToOtpEmailArgs implements NavDirections {
    /**
     * Raw map holding every argument under its Bundle key; getters cast on read.
     */
    public final HashMap arguments = new HashMap();

    /**
     * otpMode and email must be non-null or IllegalArgumentException is thrown; otpMode is checked
     * first.
     */
    public PasswordToOtpEmailArgs(
            OTPMode otpMode,
            String email
    ) {
        if (otpMode == null) {
            throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
        }
        arguments.put("otp_mode", otpMode);
        if (email == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        }
        arguments.put("email", email);
        // The flag always starts false, so getOtpWasSent can unbox safely unless the entry is
        // later removed or set to null.
        arguments.put("otpWasSent", false);
    }

    @Override
    @SuppressWarnings(
            "unchecked"
    )
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (arguments.containsKey("otp_mode")) {
            OTPMode otpMode = (OTPMode) this.arguments.get("otp_mode");
            // Parcelable is tried before Serializable, which covers every Java enum; a mode type
            // that is neither fails with UnsupportedOperationException when getArguments runs.
            if (Parcelable.class.isAssignableFrom(OTPMode.class)
                    || otpMode == null) {
                result.putParcelable("otp_mode", (Parcelable) Parcelable.class.cast(otpMode));
            } else if (Serializable.class.isAssignableFrom(OTPMode.class)) {
                result.putSerializable("otp_mode", (Serializable) Serializable.class.cast(otpMode));
            } else {
                throw new UnsupportedOperationException(OTPMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("email")) {
            String email = (String) this.arguments.get("email");
            result.putString("email", email);
        }
        // signature is written even when absent, as null, so the receiving Bundle always has the
        // key.
        result.putString("signature", this.arguments.containsKey("signature") ? (String) this.arguments.get("signature") : null);
        if (arguments.containsKey("otpWasSent")) {
            // Unboxed before putBoolean; a null value put into the public map would throw
            // NullPointerException here.
            boolean otpWasSent = (Boolean) this.arguments.get("otpWasSent");
            result.putBoolean("otpWasSent", otpWasSent);
        }
        return result;
    }

    @SuppressWarnings(
            "unchecked"
    )
    public String getEmail() {
        return (String) arguments.get("email");
    }

    @SuppressWarnings(
            "unchecked"
    )
    public OTPMode getOtpMode() {
        return (OTPMode) arguments.get("otp_mode");
    }

    @SuppressWarnings(
            "unchecked"
    )
    public boolean getOtpWasSent() {
        return (boolean) arguments.get("otpWasSent");
    }

    @SuppressWarnings(
            "unchecked"
    )
    public String getSignature() {
        return (String) arguments.get("signature");
    }

    /**
     * Exact class match, then presence and null-safe value checks for otp_mode, email, signature
     * and otpWasSent, in that order.
     */
    @Override
    public boolean equals(
            Object object
    ) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PasswordToOtpEmailArgs that = (PasswordToOtpEmailArgs) object;
        if (arguments.containsKey("otp_mode") != that.arguments.containsKey("otp_mode")) {
            return false;
        }
        if (getOtpMode() != null ? !getOtpMode().equals(that.getOtpMode()) : that.getOtpMode() != null) {
            return false;
        }
        if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
            return false;
        }
        if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
            return false;
        }
        if (arguments.containsKey("signature") != that.arguments.containsKey("signature")) {
            return false;
        }
        if (getSignature() != null ? !getSignature().equals(that.getSignature()) : that.getSignature() != null) {
            return false;
        }
        if (arguments.containsKey("otpWasSent") != that.arguments.containsKey("otpWasSent")) {
            return false;
        }
        if (getOtpWasSent() != that.getOtpWasSent()) {
            return false;
        }
        return true;
    }

    /**
     * 31-multiplier fold over the four values, with null counting as 0 and the flag as 1 or 0,
     * then a fixed number equal to the actionId in toString. Int overflow wraps silently. Example:
     * if the mode hashed to 3, with email "a" (97), null signature and false, the steps are 34,
     * 1151, 35681, 1106111, then 34289441 + 2131361921, which wraps to -2129315934.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getOtpMode() != null ? getOtpMode().hashCode() : 0);
        result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
        result = 31 * result + (getSignature() != null ? getSignature().hashCode() : 0);
        result = 31 * result + (getOtpWasSent() ? 1 : 0);
        result = 31 * result + 2131361921;
        return result;
    }

    /**
     * Navigation action resource id read by the navigation library; hashCode and toString use a
     * fixed number instead of reading this value.
     */
    @Override
    public int getActionId() {
        return R.id.action_navigation_password_to_navigation_otp_email_root;
    }

    @Override
    public String toString() {
        return "ActionNavigationPasswordToNavigationOtpEmailRoot(actionId=2131361921){"
                + "otpMode=" + getOtpMode()
                + ", email=" + getEmail()
                + ", signature=" + getSignature()
                + ", otpWasSent=" + getOtpWasSent()
                + "}";
    }
}
