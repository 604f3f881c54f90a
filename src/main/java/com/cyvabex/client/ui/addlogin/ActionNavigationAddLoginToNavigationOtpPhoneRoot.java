/*
 * Describes the navigation action from adding a login to the phone OTP root, carrying a required
 * OTP mode, a required phone number and an otpWasSent flag in a public map. getArguments writes
 * those three entries to a Bundle with the mode encoded as Parcelable or Serializable, and
 * getActionId names the action resource. No signature entry exists in this action, so equals,
 * hashCode and toString cover exactly the three stored values.
 */
package com.cyvabex.client.ui.addlogin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationAddLoginToNavigationOtpPhoneRoot implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The otp mode is validated before the phone number, so a call with both null reports
     * otp_mode; otpWasSent is always stored as true.
     */
    public ActionNavigationAddLoginToNavigationOtpPhoneRoot(final OTPMode otpMode, final String phone) {
        if (otpMode != null) {
            this.arguments.put("otp_mode", otpMode);
            if (phone != null) {
                this.arguments.put("phone", phone);
                this.arguments.put("otpWasSent", true);
                return;
            }
            throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();
        if (this.arguments.containsKey("otp_mode")) {
            final OTPMode otpMode = (OTPMode) this.arguments.get("otp_mode");
            // Parcelable when OTPMode implements it or the value is null, Serializable otherwise;
            // a non-null mode of a type implementing neither throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(OTPMode.class) || otpMode == null) {
                bundle.putParcelable("otp_mode", (Parcelable) Parcelable.class.cast(otpMode));
            } else {
                if (!Serializable.class.isAssignableFrom(OTPMode.class)) {
                    throw new UnsupportedOperationException(OTPMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("otp_mode", (Serializable) Serializable.class.cast(otpMode));
            }
        }
        if (this.arguments.containsKey("phone")) {
            bundle.putString("phone", (String) this.arguments.get("phone"));
        }
        // The flag is unboxed from the map and is present for every instance made by the
        // constructor.
        if (this.arguments.containsKey("otpWasSent")) {
            bundle.putBoolean("otpWasSent", (boolean) this.arguments.get("otpWasSent"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_navigation_add_login_to_navigation_otp_phone_root;
    }

    public final OTPMode getOtpMode() {
        return (OTPMode) this.arguments.get("otp_mode");
    }

    /**
     * Unboxes the stored Boolean set to true at construction.
     */
    public final boolean isOtpWasSent() {
        return (boolean) this.arguments.get("otpWasSent");
    }

    public final String getPhone() {
        return (String) this.arguments.get("phone");
    }

    /**
     * Matches the same class only, comparing mode, phone and flag in order, each by key presence
     * and then value, with null equal only to null.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (ActionNavigationAddLoginToNavigationOtpPhoneRoot.class == o.getClass()) {
                final ActionNavigationAddLoginToNavigationOtpPhoneRoot navigationAddLoginToNavigationOtpPhoneRoot = (ActionNavigationAddLoginToNavigationOtpPhoneRoot) o;
                if (this.arguments.containsKey("otp_mode") != navigationAddLoginToNavigationOtpPhoneRoot.arguments.containsKey("otp_mode")) {
                    return false;
                }
                if (this.getOtpMode() != null) {
                    if (!this.getOtpMode().equals(navigationAddLoginToNavigationOtpPhoneRoot.getOtpMode())) {
                        return false;
                    }
                } else if (navigationAddLoginToNavigationOtpPhoneRoot.getOtpMode() != null) {
                    return false;
                }
                if (this.arguments.containsKey("phone") != navigationAddLoginToNavigationOtpPhoneRoot.arguments.containsKey("phone")) {
                    return false;
                }
                if (this.getPhone() != null) {
                    if (!this.getPhone().equals(navigationAddLoginToNavigationOtpPhoneRoot.getPhone())) {
                        return false;
                    }
                } else if (navigationAddLoginToNavigationOtpPhoneRoot.getPhone() != null) {
                    return false;
                }
                if (this.arguments.containsKey("otpWasSent") != navigationAddLoginToNavigationOtpPhoneRoot.arguments.containsKey("otpWasSent")) {
                    return false;
                }
                return this.isOtpWasSent() == navigationAddLoginToNavigationOtpPhoneRoot.isOtpWasSent();
            }
        }
        return false;
    }

    /**
     * Seeds with 1, multiplies by 31 for each of mode, phone and flag, then adds the action id;
     * nulls count as 0 and the flag as 1 or 0. With mode hash 1, phone hash 2 and the flag true:
     * (1 + 31) * 31 + 2 = 994, 994 * 31 + 1 = 30815, 30815 * 31 = 955265, plus the action id,
     * wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        if (this.getOtpMode() != null) {
            hashCode = this.getOtpMode().hashCode();
        } else {
            hashCode = 0;
        }
        int hashCode2;
        if (this.getPhone() != null) {
            hashCode2 = this.getPhone().hashCode();
        } else {
            hashCode2 = 0;
        }
        return (((hashCode + 31) * 31 + hashCode2) * 31 + (this.isOtpWasSent() ? 1 : 0)) * 31 + R.id.action_navigation_add_login_to_navigation_otp_phone_root;
    }

    /**
     * Shows the action id followed by mode, phone and flag.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ActionNavigationAddLoginToNavigationOtpPhoneRoot(actionId=");
        sb.append(R.id.action_navigation_add_login_to_navigation_otp_phone_root);
        sb.append("){otpMode=");
        sb.append(this.getOtpMode());
        sb.append(", phone=");
        sb.append(this.getPhone());
        sb.append(", otpWasSent=");
        sb.append(this.isOtpWasSent());
        sb.append("}");
        return sb.toString();
    }
}
