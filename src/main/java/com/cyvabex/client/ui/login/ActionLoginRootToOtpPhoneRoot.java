/*
 * Carries the arguments for the navigation action from the login screen to the phone OTP screen.
 * The constructor requires an OTP mode and a phone string, stores both in the public map and sets
 * otpWasSent to false. getArguments converts those three entries into a Bundle. The getters,
 * equals, hashCode and toString all read the same map, so they agree with each other and with what
 * the bundle contains.
 */
package com.cyvabex.client.ui.login;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Directions for action
 * {@link R.id#action_navigation_login_root_to_navigation_otp_phone_root}.
 */
public final class ActionLoginRootToOtpPhoneRoot implements NavDirections {

    /**
     * The HashMap where current arguments are stored.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Constructor with all needed arguments.
     *
     * @param otpMode OTP mode
     * @param phone   OTP phone
     */
    public ActionLoginRootToOtpPhoneRoot(@NonNull OTPMode otpMode,
                                         @NonNull String phone) {
        // Each required argument throws IllegalArgumentException on null before it is stored.
        // getOtpMode and getPhone can therefore be treated as non-null after construction, unless
        // the public map is edited.
        if (otpMode == null) {
            throw new IllegalArgumentException(
                    "Argument \"otp_mode\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("otp_mode", otpMode);
        if (phone == null) {
            throw new IllegalArgumentException(
                    "Argument \"phone\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("phone", phone);
        // otpWasSent always starts false and is not a constructor parameter. Because the entry is
        // a Boolean, getOtpWasSent's unboxing cast works only while the key maps to a non-null
        // value.
        this.arguments.put("otpWasSent", false);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("otp_mode")) {
            OTPMode otpMode = (OTPMode) this.arguments.get("otp_mode");
            // The declared OTPMode class, not the value, selects the path. Parcelable types, or a
            // null value, use putParcelable. Serializable types, including any enum, use
            // putSerializable. Anything else throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(OTPMode.class) || otpMode == null) {
                __outArguments.putParcelable("otp_mode",
                        (Parcelable) Parcelable.class.cast(otpMode));
            } else if (Serializable.class.isAssignableFrom(OTPMode.class)) {
                __outArguments.putSerializable("otp_mode",
                        (Serializable) Serializable.class.cast(otpMode));
            } else {
                throw new UnsupportedOperationException(OTPMode.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Always true after construction, so the bundle always carries the phone string.
        if (this.arguments.containsKey("phone")) {
            String phone = (String) this.arguments.get("phone");
            __outArguments.putString("phone", phone);
        }
        // Also always present after construction, so the receiving side gets otpWasSent = false
        // unless the map entry was changed.
        if (this.arguments.containsKey("otpWasSent")) {
            boolean otpWasSent = (boolean) this.arguments.get("otpWasSent");
            __outArguments.putBoolean("otpWasSent", otpWasSent);
        }
        return __outArguments;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_login_root_to_navigation_otp_phone_root;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OTPMode getOtpMode() {
        return (OTPMode) arguments.get("otp_mode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
        return (String) arguments.get("phone");
    }

    public boolean getOtpWasSent() {
        return (boolean) arguments.get("otpWasSent");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionLoginRootToOtpPhoneRoot that = (ActionLoginRootToOtpPhoneRoot) object;
        // Presence of each key is compared before its value. A key mapped to null therefore still
        // differs from a missing key, even when the getters return the same null.
        if (arguments.containsKey("otp_mode") != that.arguments.containsKey("otp_mode")) {
            return false;
        }
        if (getOtpMode() != null ? !getOtpMode().equals(that.getOtpMode())
                : that.getOtpMode() != null) {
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
        return getOtpWasSent() == that.getOtpWasSent();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // This is a 31-multiplier hash of mode, phone and the boolean as 1 or 0, ending with a
        // fixed integer that matches the actionId shown in toString. With otpWasSent false, the
        // third step is result = 31 * result + 0.
        result = 31 * result + (getOtpMode() != null ? getOtpMode().hashCode() : 0);
        result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
        result = 31 * result + (getOtpWasSent() ? 1 : 0);
        result = 31 * result + 2131361890;
        return result;
    }

    @Override
    public String toString() {
        return "ActionNavigationLoginRootToNavigationOtpPhoneRoot(actionId=2131361890){"
                + "otpMode=" + getOtpMode()
                + ", phone=" + getPhone()
                + ", otpWasSent=" + getOtpWasSent()
                + "}";
    }
}
