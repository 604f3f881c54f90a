/*
 * Describes the navigation action from adding a login to the email OTP root. The constructor
 * requires an OTP mode and an email and marks the code as already sent; signature is read from the
 * map but not set by the constructor. getArguments converts the map to a Bundle, encoding the mode
 * as Parcelable or Serializable, and equals, hashCode and toString compare or print all four
 * values.
 */
package com.cyvabex.client.ui.addlogin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationAddLoginToNavigationOtpEmailRoot implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Checks the otp mode first, then the email, throwing IllegalArgumentException for the first
     * null; otpWasSent is fixed at true for every instance built here.
     */
    public ActionNavigationAddLoginToNavigationOtpEmailRoot(final OTPMode otpMode, final String email) {
        if (otpMode != null) {
            this.arguments.put("otp_mode", otpMode);
            if (email != null) {
                this.arguments.put("email", email);
                this.arguments.put("otpWasSent", true);
                return;
            }
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();
        if (this.arguments.containsKey("otp_mode")) {
            final OTPMode otpMode = (OTPMode) this.arguments.get("otp_mode");
            // Parcelable is chosen when OTPMode implements it or the value is null, else
            // Serializable; a non-null mode whose type implements neither throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(OTPMode.class) || otpMode == null) {
                bundle.putParcelable("otp_mode", (Parcelable) Parcelable.class.cast(otpMode));
            } else {
                if (!Serializable.class.isAssignableFrom(OTPMode.class)) {
                    throw new UnsupportedOperationException(OTPMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("otp_mode", (Serializable) Serializable.class.cast(otpMode));
            }
        }
        if (this.arguments.containsKey("email")) {
            bundle.putString("email", (String) this.arguments.get("email"));
        }
        String string;
        // signature is always written, null when absent, so the key exists in every bundle
        // produced here.
        if (this.arguments.containsKey("signature")) {
            string = (String) this.arguments.get("signature");
        } else {
            string = null;
        }
        bundle.putString("signature", string);
        // The boolean is unboxed from the map; the constructor guarantees the entry, so the cast
        // has a value unless the public map was altered.
        if (this.arguments.containsKey("otpWasSent")) {
            bundle.putBoolean("otpWasSent", (boolean) this.arguments.get("otpWasSent"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_navigation_add_login_to_navigation_otp_email_root;
    }

    public final String getEmail() {
        return (String) this.arguments.get("email");
    }

    public final OTPMode getOtpMode() {
        return (OTPMode) this.arguments.get("otp_mode");
    }

    /**
     * Unboxes the stored Boolean, which the constructor always sets to true.
     */
    public final boolean isOtpWasSent() {
        return (boolean) this.arguments.get("otpWasSent");
    }

    /**
     * Checks otp mode, email, signature and otpWasSent in order, each by key presence then value,
     * nulls equal only to nulls; the boolean is compared directly.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (ActionNavigationAddLoginToNavigationOtpEmailRoot.class == o.getClass()) {
                final ActionNavigationAddLoginToNavigationOtpEmailRoot navigationAddLoginToNavigationOtpEmailRoot = (ActionNavigationAddLoginToNavigationOtpEmailRoot) o;
                if (this.arguments.containsKey("otp_mode") != navigationAddLoginToNavigationOtpEmailRoot.arguments.containsKey("otp_mode")) {
                    return false;
                }
                if (this.getOtpMode() != null) {
                    if (!this.getOtpMode().equals(navigationAddLoginToNavigationOtpEmailRoot.getOtpMode())) {
                        return false;
                    }
                } else if (navigationAddLoginToNavigationOtpEmailRoot.getOtpMode() != null) {
                    return false;
                }
                if (this.arguments.containsKey("email") != navigationAddLoginToNavigationOtpEmailRoot.arguments.containsKey("email")) {
                    return false;
                }
                if (this.getEmail() != null) {
                    if (!this.getEmail().equals(navigationAddLoginToNavigationOtpEmailRoot.getEmail())) {
                        return false;
                    }
                } else if (navigationAddLoginToNavigationOtpEmailRoot.getEmail() != null) {
                    return false;
                }
                if (this.arguments.containsKey("signature") != navigationAddLoginToNavigationOtpEmailRoot.arguments.containsKey("signature")) {
                    return false;
                }
                if (this.getSignature() != null) {
                    if (!this.getSignature().equals(navigationAddLoginToNavigationOtpEmailRoot.getSignature())) {
                        return false;
                    }
                } else if (navigationAddLoginToNavigationOtpEmailRoot.getSignature() != null) {
                    return false;
                }
                if (this.arguments.containsKey("otpWasSent") != navigationAddLoginToNavigationOtpEmailRoot.arguments.containsKey("otpWasSent")) {
                    return false;
                }
                return this.isOtpWasSent() == navigationAddLoginToNavigationOtpEmailRoot.isOtpWasSent();
            }
        }
        return false;
    }

    /**
     * Reads signature from the map; it returns null unless an entry was added to the public map
     * directly.
     */
    public final String getSignature() {
        return (String) this.arguments.get("signature");
    }

    /**
     * Folds four fields with multiplier 31 from seed 1, using 0 for nulls and 1 or 0 for the flag,
     * then adds the action id; int arithmetic wraps on overflow. With mode hash 1, email hash 2,
     * no signature and the flag true: (1 + 31) * 31 + 2 = 994, 994 * 31 + 0 = 30814, 30814 * 31 +
     * 1 = 955235, and 955235 * 31 = 29612285 before the action id is added.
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
        if (this.getEmail() != null) {
            hashCode2 = this.getEmail().hashCode();
        } else {
            hashCode2 = 0;
        }
        return ((((hashCode + 31) * 31 + hashCode2) * 31 + (this.getSignature() != null ? this.getSignature().hashCode() : 0)) * 31 + (this.isOtpWasSent() ? 1 : 0)) * 31 + R.id.action_navigation_add_login_to_navigation_otp_email_root;
    }

    /**
     * Prints the action id and all four values, null standing in for an absent signature.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ActionNavigationAddLoginToNavigationOtpEmailRoot(actionId=");
        sb.append(R.id.action_navigation_add_login_to_navigation_otp_email_root);
        sb.append("){otpMode=");
        sb.append(this.getOtpMode());
        sb.append(", email=");
        sb.append(this.getEmail());
        sb.append(", signature=");
        sb.append(this.getSignature());
        sb.append(", otpWasSent=");
        sb.append(this.isOtpWasSent());
        sb.append("}");
        return sb.toString();
    }
}
