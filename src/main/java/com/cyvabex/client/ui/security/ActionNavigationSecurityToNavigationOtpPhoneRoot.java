/*
 * Describes a navigation action that carries an OTP mode, a phone number and an otpWasSent flag to
 * its destination. The constructor rejects nulls and fills a string-keyed map. getArguments
 * converts that map into a Bundle, and the getters, equals, hashCode and toString all read from
 * the same map. Only keys present in the map are copied, and no placeholder keys are added.
 */
package com.cyvabex.client.ui.security;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationSecurityToNavigationOtpPhoneRoot implements NavDirections {
    /**
     * Holds "otp_mode", "phone" and "otpWasSent". Because it is public and mutable, entries
     * changed here change both the bundle and equality.
     */
    public final HashMap arguments;

    public ActionNavigationSecurityToNavigationOtpPhoneRoot(OTPMode oTPMode, String str) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // The mode is validated first, then the phone, so a call with both null reports the mode.
        if (oTPMode != null) {
            hashMap.put("otp_mode", oTPMode);
            if (str != null) {
                hashMap.put("phone", str);
                // The flag is fixed at true, so this action cannot be created with otpWasSent
                // false.
                hashMap.put("otpWasSent", Boolean.TRUE);
                return;
            }
            throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("otp_mode")) {
            OTPMode oTPMode = (OTPMode) this.arguments.get("otp_mode");
            // The storage form is picked from the OTPMode type: Parcelable when the type
            // implements it or the value is null, otherwise Serializable. A type with neither
            // throws when the bundle is built.
            if (Parcelable.class.isAssignableFrom(OTPMode.class) || oTPMode == null) {
                bundle.putParcelable("otp_mode", (Parcelable) Parcelable.class.cast(oTPMode));
            } else if (Serializable.class.isAssignableFrom(OTPMode.class)) {
                bundle.putSerializable("otp_mode", (Serializable) Serializable.class.cast(oTPMode));
            } else {
                throw new UnsupportedOperationException(OTPMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("phone")) {
            bundle.putString("phone", (String) this.arguments.get("phone"));
        }
        // Copied only if present. Instances built by the constructor always hold it, so their
        // bundles always carry the flag.
        if (this.arguments.containsKey("otpWasSent")) {
            bundle.putBoolean("otpWasSent", ((Boolean) this.arguments.get("otpWasSent")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_navigation_security_to_navigation_otp_phone_root;
    }

    public final OTPMode getOtpMode() {
        return (OTPMode) this.arguments.get("otp_mode");
    }

    public final boolean isOtpWasSent() {
        // Unboxing relies on otpWasSent being in the map, which the constructor guarantees.
        return ((Boolean) this.arguments.get("otpWasSent")).booleanValue();
    }

    public final String getPhone() {
        return (String) this.arguments.get("phone");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        boolean z2 = false;
        if (obj == null || ActionNavigationSecurityToNavigationOtpPhoneRoot.class != obj.getClass()) {
            return false;
        }
        ActionNavigationSecurityToNavigationOtpPhoneRoot actionNavigationSecurityToNavigationOtpPhoneRoot = (ActionNavigationSecurityToNavigationOtpPhoneRoot) obj;
        // Key presence and value are checked per field in the order mode, phone, flag, and the
        // first mismatch returns false.
        if (this.arguments.containsKey("otp_mode") != actionNavigationSecurityToNavigationOtpPhoneRoot.arguments.containsKey("otp_mode")) {
            return false;
        }
        if (getOtpMode() == null ? actionNavigationSecurityToNavigationOtpPhoneRoot.getOtpMode() != null : !getOtpMode().equals(actionNavigationSecurityToNavigationOtpPhoneRoot.getOtpMode())) {
            return false;
        }
        if (this.arguments.containsKey("phone") != actionNavigationSecurityToNavigationOtpPhoneRoot.arguments.containsKey("phone")) {
            return false;
        }
        if (getPhone() == null ? actionNavigationSecurityToNavigationOtpPhoneRoot.getPhone() != null : !getPhone().equals(actionNavigationSecurityToNavigationOtpPhoneRoot.getPhone())) {
            return false;
        }
        if (this.arguments.containsKey("otpWasSent") == actionNavigationSecurityToNavigationOtpPhoneRoot.arguments.containsKey("otpWasSent")) {
            if (isOtpWasSent() == actionNavigationSecurityToNavigationOtpPhoneRoot.isOtpWasSent()) {
                z = true;
            }
            z2 = z;
        }
        return z2;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 0;
        if (getOtpMode() != null) {
            i = getOtpMode().hashCode();
        } else {
            i = 0;
        }
        // With otpMode hash h, phone hash p and otpWasSent true, the result is
        // (((h+31)*31+p)*31+1)*31 plus the literal that toString prints as actionId. The sum is
        // computed in wrapping int arithmetic.
        int i3 = (i + 31) * 31;
        if (getPhone() != null) {
            i2 = getPhone().hashCode();
        }
        return ((((i3 + i2) * 31) + (isOtpWasSent() ? 1 : 0)) * 31) + 2131361951;
    }

    @Override
    public final String toString() {
        // The phone number appears in full in this string.
        return "ActionNavigationSecurityToNavigationOtpPhoneRoot(actionId=2131361951){otpMode=" + getOtpMode() + ", phone=" + getPhone() + ", otpWasSent=" + isOtpWasSent() + "}";
    }
}
