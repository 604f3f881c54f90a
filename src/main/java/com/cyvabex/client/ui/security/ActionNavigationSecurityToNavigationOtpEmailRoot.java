/*
 * Describes a navigation action whose destination receives an OTP mode, an email address and an
 * otpWasSent flag. The constructor validates these values and stores them in a string-keyed map.
 * getArguments copies that map into a Bundle for the navigation library, and the typed getters
 * read the same map back. equals, hashCode and toString read through those getters. The
 * constructor never stores "signature", so unless a caller adds it to the public map it reads as
 * null.
 */
package com.cyvabex.client.ui.security;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationSecurityToNavigationOtpEmailRoot implements NavDirections {
    /**
     * Keyed by "otp_mode", "email", "signature" and "otpWasSent". It is public and mutable, so any
     * entry added later also flows into getArguments, equals and hashCode.
     */
    public final HashMap arguments;

    public ActionNavigationSecurityToNavigationOtpEmailRoot(OTPMode oTPMode, String str) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // otp_mode is checked before email, so when both are null the exception names otp_mode.
        if (oTPMode != null) {
            hashMap.put("otp_mode", oTPMode);
            if (str != null) {
                hashMap.put("email", str);
                // otpWasSent is always true for actions built by this constructor, which has no
                // parameter to set it false.
                hashMap.put("otpWasSent", Boolean.TRUE);
                return;
            }
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("otp_mode")) {
            OTPMode oTPMode = (OTPMode) this.arguments.get("otp_mode");
            // Chooses how to store the mode: as Parcelable if OTPMode implements it or the value
            // is null, which putParcelable accepts, otherwise as Serializable. A type that is
            // neither throws when the bundle is built, not when the action is constructed.
            if (Parcelable.class.isAssignableFrom(OTPMode.class) || oTPMode == null) {
                bundle.putParcelable("otp_mode", (Parcelable) Parcelable.class.cast(oTPMode));
            } else if (Serializable.class.isAssignableFrom(OTPMode.class)) {
                bundle.putSerializable("otp_mode", (Serializable) Serializable.class.cast(oTPMode));
            } else {
                throw new UnsupportedOperationException(OTPMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("email")) {
            bundle.putString("email", (String) this.arguments.get("email"));
        }
        // The signature key is written even when absent, as a null string, so the receiving side
        // always finds the key present.
        if (this.arguments.containsKey("signature")) {
            bundle.putString("signature", (String) this.arguments.get("signature"));
        } else {
            bundle.putString("signature", (String) null);
        }
        if (this.arguments.containsKey("otpWasSent")) {
            bundle.putBoolean("otpWasSent", ((Boolean) this.arguments.get("otpWasSent")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_navigation_security_to_navigation_otp_email_root;
    }

    public final String getEmail() {
        return (String) this.arguments.get("email");
    }

    public final OTPMode getOtpMode() {
        return (OTPMode) this.arguments.get("otp_mode");
    }

    public final boolean isOtpWasSent() {
        // Unboxes without a null check, relying on the constructor having stored otpWasSent.
        return ((Boolean) this.arguments.get("otpWasSent")).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        boolean z2 = false;
        if (obj == null || ActionNavigationSecurityToNavigationOtpEmailRoot.class != obj.getClass()) {
            return false;
        }
        ActionNavigationSecurityToNavigationOtpEmailRoot actionNavigationSecurityToNavigationOtpEmailRoot = (ActionNavigationSecurityToNavigationOtpEmailRoot) obj;
        // Each argument is compared twice: first whether both maps contain the key, then whether
        // the values match, with two nulls counting as equal.
        if (this.arguments.containsKey("otp_mode") != actionNavigationSecurityToNavigationOtpEmailRoot.arguments.containsKey("otp_mode")) {
            return false;
        }
        if (getOtpMode() == null ? actionNavigationSecurityToNavigationOtpEmailRoot.getOtpMode() != null : !getOtpMode().equals(actionNavigationSecurityToNavigationOtpEmailRoot.getOtpMode())) {
            return false;
        }
        if (this.arguments.containsKey("email") != actionNavigationSecurityToNavigationOtpEmailRoot.arguments.containsKey("email")) {
            return false;
        }
        if (getEmail() == null ? actionNavigationSecurityToNavigationOtpEmailRoot.getEmail() != null : !getEmail().equals(actionNavigationSecurityToNavigationOtpEmailRoot.getEmail())) {
            return false;
        }
        if (this.arguments.containsKey("signature") != actionNavigationSecurityToNavigationOtpEmailRoot.arguments.containsKey("signature")) {
            return false;
        }
        if (getSignature() == null ? actionNavigationSecurityToNavigationOtpEmailRoot.getSignature() != null : !getSignature().equals(actionNavigationSecurityToNavigationOtpEmailRoot.getSignature())) {
            return false;
        }
        // The last field decides the result: true only if both maps agree on holding otpWasSent
        // and the flags are equal.
        if (this.arguments.containsKey("otpWasSent") == actionNavigationSecurityToNavigationOtpEmailRoot.arguments.containsKey("otpWasSent")) {
            if (isOtpWasSent() == actionNavigationSecurityToNavigationOtpEmailRoot.isOtpWasSent()) {
                z = true;
            }
            z2 = z;
        }
        return z2;
    }

    public final String getSignature() {
        return (String) this.arguments.get("signature");
    }

    @Override
    public final int hashCode() {
        int i;
        int i2;
        int i3 = 0;
        if (getOtpMode() != null) {
            i = getOtpMode().hashCode();
        } else {
            i = 0;
        }
        // Combines the four fields with multiplier 31, then adds the literal that toString prints
        // as actionId. With otpMode hash h, email hash e, no signature and otpWasSent true, the
        // result is ((((h+31)*31+e)*31+0)*31+1)*31 plus that literal, wrapping on int overflow.
        // Every value that equals compares feeds in, so equal actions hash equally.
        int i4 = (i + 31) * 31;
        if (getEmail() != null) {
            i2 = getEmail().hashCode();
        } else {
            i2 = 0;
        }
        int i5 = (i4 + i2) * 31;
        if (getSignature() != null) {
            i3 = getSignature().hashCode();
        }
        return ((((i5 + i3) * 31) + (isOtpWasSent() ? 1 : 0)) * 31) + 2131361950;
    }

    @Override
    public final String toString() {
        // Reads each field through its getter, so an absent signature prints as "null".
        return "ActionNavigationSecurityToNavigationOtpEmailRoot(actionId=2131361950){otpMode=" + getOtpMode() + ", email=" + getEmail() + ", signature=" + getSignature() + ", otpWasSent=" + isOtpWasSent() + "}";
    }
}
