/*
 * Describes one navigation action toward the OTP phone screen, carrying an OTP mode, a phone
 * string and an otpWasSent flag. The constructor validates the mode and phone and stores all three
 * in a map, with the flag fixed at false. getArguments turns that map into the Bundle passed on
 * through the navigation library, and getActionId names the action. The typed getters, equals,
 * hashCode and toString all read the same map, so they agree on what the action carries.
 */
package com.cyvabex.client.ui.privacypolicy;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

public final class PrivacyPolicyRootToOtpPhoneAction implements NavDirections {
    public final HashMap values;

    /**
     * Both arguments are rejected when null, with the mode checked first. Nothing is stored unless
     * both checks pass, so a freshly constructed instance has all three keys.
     */
    public PrivacyPolicyRootToOtpPhoneAction(OTPMode oTPMode, String str) {
        this.values = new HashMap();
        if (oTPMode == null) {
            throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
        } else if (str != null) {
            this.values.put("otp_mode", oTPMode);
            this.values.put("phone", str);
            this.values.put("otpWasSent", Boolean.valueOf(false));
        } else {
            throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_privacy_policy_root_to_navigation_otp_phone_root;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("otp_mode")) {
            OTPMode oTPMode = (OTPMode) this.values.get("otp_mode");
            // Chooses how the mode goes into the Bundle from the OTPMode class itself: Parcelable
            // if the type implements it, otherwise Serializable. A null value also takes the
            // Parcelable path, since casting null succeeds. A type that is neither makes
            // getArguments throw UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(OTPMode.class) || oTPMode == null) {
                bundle.putParcelable("otp_mode", (Parcelable) Parcelable.class.cast(oTPMode));
            } else if (Serializable.class.isAssignableFrom(OTPMode.class)) {
                bundle.putSerializable("otp_mode", (Serializable) Serializable.class.cast(oTPMode));
            } else {
                throw new UnsupportedOperationException(OTPMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.values.containsKey("phone")) {
            bundle.putString("phone", (String) this.values.get("phone"));
        }
        // The flag is written as a primitive boolean, so the stored Boolean is unboxed here.
        if (this.values.containsKey("otpWasSent")) {
            bundle.putBoolean("otpWasSent", ((Boolean) this.values.get("otpWasSent")).booleanValue());
        }
        return bundle;
    }

    public OTPMode getOtpMode() {
        return (OTPMode) this.values.get("otp_mode");
    }

    public String getPhone() {
        return (String) this.values.get("phone");
    }

    /**
     * Unboxes the stored Boolean. The constructor sets this key, so the result is false unless the
     * public map has been changed.
     */
    public boolean getOtpWasSent() {
        return ((Boolean) this.values.get("otpWasSent")).booleanValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrivacyPolicyRootToOtpPhoneAction privacyPolicyRootToOtpPhoneAction = (PrivacyPolicyRootToOtpPhoneAction) obj;
        if (this.values.containsKey("otp_mode") != privacyPolicyRootToOtpPhoneAction.values.containsKey("otp_mode")) {
            return false;
        }
        if (getOtpMode() == null ? privacyPolicyRootToOtpPhoneAction.getOtpMode() != null : !getOtpMode().equals(privacyPolicyRootToOtpPhoneAction.getOtpMode())) {
            return false;
        }
        if (this.values.containsKey("phone") != privacyPolicyRootToOtpPhoneAction.values.containsKey("phone")) {
            return false;
        }
        if (getPhone() == null ? privacyPolicyRootToOtpPhoneAction.getPhone() != null : !getPhone().equals(privacyPolicyRootToOtpPhoneAction.getPhone())) {
            return false;
        }
        // The flag is compared last, for both presence and value, after mode and phone have
        // matched.
        return this.values.containsKey("otpWasSent") == privacyPolicyRootToOtpPhoneAction.values.containsKey("otpWasSent") && getOtpWasSent() == privacyPolicyRootToOtpPhoneAction.getOtpWasSent();
    }

    public int hashCode() {
        // Folds mode, phone and the flag (1 for true, 0 for false) with multiplier 31, then adds a
        // constant. Example: with null mode, null phone and false, the part before the constant is
        // (((0 + 31) * 31 + 0) * 31 + 0) * 31 = 923521.
        return (((((((getOtpMode() != null ? getOtpMode().hashCode() : 0) + 31) * 31) + (getPhone() != null ? getPhone().hashCode() : 0)) * 31) + (getOtpWasSent() ? 1 : 0)) * 31) + 2131361940;
    }

    public String toString() {
        return "ActionNavigationPrivacyPolicyRootToNavigationOtpPhoneRoot(actionId=2131361940){otpMode=" + getOtpMode() + ", phone=" + getPhone() + ", otpWasSent=" + getOtpWasSent() + "}";
    }
}
