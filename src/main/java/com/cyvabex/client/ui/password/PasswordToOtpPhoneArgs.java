/*
 * Carries the arguments for navigating from the password screen to the phone one-time-code screen:
 * a required OTP mode, a required phone and an otpWasSent flag that starts false. They are kept in
 * the public arguments map. getArguments turns the present keys into a Bundle, and the getters,
 * equals, hashCode and toString read from the same map. Unlike the email variant, this class has
 * no signature key.
 */
package com.cyvabex.client.ui.password;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

public final class PasswordToOtpPhoneArgs implements NavDirections {
    /**
     * Raw map of argument values under their Bundle keys; getters cast on read.
     */
    public final HashMap arguments = new HashMap();

    /**
     * otpMode and phone must be non-null or IllegalArgumentException is thrown; the mode is
     * checked first, so a call with both null reports the mode.
     */
    public PasswordToOtpPhoneArgs(
            OTPMode otpMode,
            String phone
    ) {
        if (otpMode == null) {
            throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
        }
        arguments.put("otp_mode", otpMode);
        if (phone == null) {
            throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
        }
        arguments.put("phone", phone);
        // Seeding the flag with false keeps its key present, so getOtpWasSent can unbox without a
        // null.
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
            // Parcelable first, then Serializable, which covers every Java enum; any other mode
            // type throws UnsupportedOperationException only when the Bundle is built.
            if (Parcelable.class.isAssignableFrom(OTPMode.class)
                    || otpMode == null) {
                result.putParcelable("otp_mode", (Parcelable) Parcelable.class.cast(otpMode));
            } else if (Serializable.class.isAssignableFrom(OTPMode.class)) {
                result.putSerializable("otp_mode", (Serializable) Serializable.class.cast(otpMode));
            } else {
                throw new UnsupportedOperationException(OTPMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("phone")) {
            String phone = (String) this.arguments.get("phone");
            result.putString("phone", phone);
        }
        if (arguments.containsKey("otpWasSent")) {
            // Cast to Boolean and unboxed; this needs a non-null value, which the constructor
            // supplies.
            boolean otpWasSent = (Boolean) this.arguments.get("otpWasSent");
            result.putBoolean("otpWasSent", otpWasSent);
        }
        return result;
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
    public String getPhone() {
        return (String) arguments.get("phone");
    }

    /**
     * Exact class match, then for otp_mode, phone and otpWasSent a presence check followed by a
     * value check; the flag is compared as a primitive.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(
            Object object
    ) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PasswordToOtpPhoneArgs that = (PasswordToOtpPhoneArgs) object;
        if (arguments.containsKey("otp_mode") != that.arguments.containsKey("otp_mode")) {
            return false;
        }
        if (getOtpMode() != null ? !getOtpMode().equals(that.getOtpMode()) : that.getOtpMode() != null) {
            return false;
        }
        if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
            return false;
        }
        if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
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
     * Folds mode, phone and flag with multiplier 31 (null as 0, true as 1), then adds a fixed
     * number that matches the actionId in toString. Example: mode hash 1, phone "1" (49) and false
     * give 32, 1041 and 32271, then 31 * 32271 plus that number.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getOtpMode() != null ? getOtpMode().hashCode() : 0);
        result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
        result = 31 * result + (getOtpWasSent() ? 1 : 0);
        result = 31 * result + 2131361922;
        return result;
    }

    /**
     * Navigation action resource id that the navigation library resolves for this transition.
     */
    @Override
    public int getActionId() {
        return R.id.action_navigation_password_to_navigation_otp_phone_root;
    }

    @Override
    public String toString() {
        // The actionId in the label is written as a literal, not taken from R.id.
        return "ActionNavigationPasswordToNavigationOtpPhoneRoot(actionId=2131361922){"
                + "otpMode=" + getOtpMode()
                + ", phone=" + getPhone()
                + ", otpWasSent=" + getOtpWasSent()
                + "}";
    }
}
