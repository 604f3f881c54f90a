/*
 * Carries the arguments for the navigation action from the login screen to the email OTP screen.
 * The constructor requires an OTP mode and an email, stores both in the public map and sets
 * otpWasSent to false. getArguments turns the map into a Bundle, and the getters, equals, hashCode
 * and toString all read the same map. A "signature" entry is honoured when present in the map, but
 * the constructor never puts one, so by default the signature travels as null.
 */
package com.cyvabex.client.ui.login;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Directions for action
 * {@link R.id#action_navigation_login_root_to_navigation_otp_email_root}.
 */
public final class ActionLoginRootToOtpEmailRoot implements NavDirections {

    /**
     * The HashMap where current arguments are stored.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Constructor with all needed arguments.
     *
     * @param otpMode OTP mode
     * @param email   OTP email
     */
    public ActionLoginRootToOtpEmailRoot(@NonNull OTPMode otpMode,
                                         @NonNull String email) {
        // Both required arguments throw IllegalArgumentException on null. As a result getOtpMode
        // and getEmail return non-null values after construction, as long as the public map is not
        // edited.
        if (otpMode == null) {
            throw new IllegalArgumentException(
                    "Argument \"otp_mode\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("otp_mode", otpMode);
        if (email == null) {
            throw new IllegalArgumentException(
                    "Argument \"email\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("email", email);
        // otpWasSent always starts false. getOtpWasSent unboxes this entry with a cast to boolean,
        // so it would throw NullPointerException if the key were removed or mapped to null.
        this.arguments.put("otpWasSent", false);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("otp_mode")) {
            OTPMode otpMode = (OTPMode) this.arguments.get("otp_mode");
            // The branch is chosen by the declared OTPMode class rather than by the value.
            // Parcelable types, and a null value, go in through putParcelable. A Serializable
            // type, such as any enum, goes in through putSerializable. Any other type throws
            // UnsupportedOperationException.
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
        if (this.arguments.containsKey("email")) {
            String email = (String) this.arguments.get("email");
            __outArguments.putString("email", email);
        }
        // Unlike email, "signature" is written even when absent, as an explicit null, so the
        // receiving side always finds the key in the bundle.
        if (this.arguments.containsKey("signature")) {
            String signature = (String) this.arguments.get("signature");
            __outArguments.putString("signature", signature);
        } else {
            __outArguments.putString("signature", null);
        }
        // The constructor always puts otpWasSent, so a freshly built instance always sends false
        // here.
        if (this.arguments.containsKey("otpWasSent")) {
            boolean otpWasSent = (boolean) this.arguments.get("otpWasSent");
            __outArguments.putBoolean("otpWasSent", otpWasSent);
        }
        return __outArguments;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_login_root_to_navigation_otp_email_root;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OTPMode getOtpMode() {
        return (OTPMode) arguments.get("otp_mode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEmail() {
        return (String) arguments.get("email");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSignature() {
        // Returns null when the key was never put, which holds for every instance built only
        // through the constructor.
        return (String) arguments.get("signature");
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
        ActionLoginRootToOtpEmailRoot that = (ActionLoginRootToOtpEmailRoot) object;
        if (arguments.containsKey("otp_mode") != that.arguments.containsKey("otp_mode")) {
            return false;
        }
        if (getOtpMode() != null ? !getOtpMode().equals(that.getOtpMode())
                : that.getOtpMode() != null) {
            return false;
        }
        if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
            return false;
        }
        if (getEmail() != null ? !getEmail().equals(that.getEmail())
                : that.getEmail() != null) {
            return false;
        }
        // Presence is checked first. An instance with "signature" put as null is not equal to one
        // without the key, although getSignature returns null for both.
        if (arguments.containsKey("signature") != that.arguments.containsKey("signature")) {
            return false;
        }
        if (getSignature() != null ? !getSignature().equals(that.getSignature())
                : that.getSignature() != null) {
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
        result = 31 * result + (getOtpMode() != null ? getOtpMode().hashCode() : 0);
        result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
        result = 31 * result + (getSignature() != null ? getSignature().hashCode() : 0);
        // The boolean contributes 1 or 0. The final term is a fixed integer, the same literal that
        // toString prints as actionId, rather than a getActionId() call. For example, with
        // otpWasSent false, the running result is multiplied by 31 and gains 0, then is multiplied
        // by 31 again and gains that integer.
        result = 31 * result + (getOtpWasSent() ? 1 : 0);
        result = 31 * result + 2131361889;
        return result;
    }

    @Override
    public String toString() {
        return "ActionNavigationLoginRootToNavigationOtpEmailRoot(actionId=2131361889){"
                + "otpMode=" + getOtpMode()
                + ", email=" + getEmail()
                + ", signature=" + getSignature()
                + ", otpWasSent=" + getOtpWasSent()
                + "}";
    }
}
