/*
 * Rebuilds the OTP e-mail screen's arguments from the Bundle it receives. fromBundle validates
 * otp_mode, email, signature and otpWasSent in that order and copies them into a public map. It
 * throws IllegalArgumentException at the first required key that is absent or null. signature is
 * optional and defaults to null, while the other three are required; the getters, equals, hashCode
 * and toString then read the map.
 */
package com.cyvabex.client.ui.otp;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

public final class OtpEmailRootFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    /**
     * On success all four keys are in the map, signature possibly with a null value; on any
     * exception no args object is returned.
     */
    public static OtpEmailRootFragmentArgs fromBundle(Bundle bundle) {
        OtpEmailRootFragmentArgs args = new OtpEmailRootFragmentArgs();
        OTPMode otpMode;
        // Presence of otp_mode is tested through ArgsBundles.hasKey, whereas the later keys use
        // bundle.containsKey directly.
        if (ArgsBundles.hasKey(OtpEmailRootFragmentArgs.class, bundle, "otp_mode")) {
            HashMap values;
            // Fails with UnsupportedOperationException, before the value is read, when OTPMode is
            // neither Parcelable nor Serializable; a Java enum is Serializable and passes.
            if (!Parcelable.class.isAssignableFrom(OTPMode.class) && !Serializable.class.isAssignableFrom(OTPMode.class)) {
                throw new UnsupportedOperationException(OTPMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // Reads the value untyped and casts it, so a value of another type raises
                // ClassCastException here.
                otpMode = (OTPMode)bundle.get("otp_mode");
                if (otpMode == null) {
                    throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
                } else {
                    values = args.values;
                    values.put("otp_mode", otpMode);
                }
                // An email key that is present but holds null is rejected just like a missing one,
                // only with a different message.
                if (bundle.containsKey("email")) {
                    String email = bundle.getString("email");
                    if (email == null) {
                        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
                    } else {
                        values.put("email", email);
                        // A missing signature key and a present null both end as a null entry with
                        // the key present, so equals cannot tell them apart afterwards.
                        if (bundle.containsKey("signature")) {
                            String signature = bundle.getString("signature");
                            values.put("signature", signature);
                        } else {
                            values.put("signature", null);
                        }

                        if (bundle.containsKey("otpWasSent")) {
                            // getBoolean is read only after containsKey succeeds, so its false
                            // default for a missing key never fills in the flag.
                            boolean otpWasSent = bundle.getBoolean("otpWasSent");
                            values.put("otpWasSent", otpWasSent);

                            return args;
                        } else {
                            throw new IllegalArgumentException("Required argument \"otpWasSent\" is missing and does not have an android:defaultValue");
                        }
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"otp_mode\" is missing and does not have an android:defaultValue");
        }
    }

    public OTPMode getOtpMode() {
        return (OTPMode)this.values.get("otp_mode");
    }

    public String getEmail() {
        return (String)this.values.get("email");
    }

    public String getSignature() {
        return (String)this.values.get("signature");
    }

    /**
     * Unboxes the stored Boolean; fromBundle stores one on every successful path.
     */
    public boolean isOtpWasSent() {
        return (Boolean)this.values.get("otpWasSent");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (this.getClass() != object.getClass()) {
                return false;
            }

            OtpEmailRootFragmentArgs other = (OtpEmailRootFragmentArgs)object;
            HashMap values = this.values;
            if (values.containsKey("otp_mode") != other.values.containsKey("otp_mode")) {
                return false;
            }
            if (this.getOtpMode() != null ? !this.getOtpMode().equals(other.getOtpMode()) : other.getOtpMode() != null) {
                return false;
            }
            boolean containsKey = values.containsKey("email");
            HashMap otherValues = other.values;
            if (containsKey != otherValues.containsKey("email")) {
                return false;
            }
            if (this.getEmail() != null ? !this.getEmail().equals(other.getEmail()) : other.getEmail() != null) {
                return false;
            }
            if (values.containsKey("signature") != otherValues.containsKey("signature")) {
                return false;
            }
            if (this.getSignature() != null ? !this.getSignature().equals(other.getSignature()) : other.getSignature() != null) {
                return false;
            }
            if (values.containsKey("otpWasSent") != otherValues.containsKey("otpWasSent")) {
                return false;
            }
            // Compared as primitives after the presence check, so no null handling is needed for
            // the flag.
            return this.isOtpWasSent() == other.isOtpWasSent();
        }
        return false;
    }

    public int hashCode() {
        int otpModeHash;
        if (this.getOtpMode() != null) {
            otpModeHash = this.getOtpMode().hashCode();
        } else {
            otpModeHash = 0;
        }

        int emailHash;
        if (this.getEmail() != null) {
            emailHash = this.getEmail().hashCode();
        } else {
            emailHash = 0;
        }

        int signatureHash;
        if (this.getSignature() != null) {
            signatureHash = this.getSignature().hashCode();
        } else {
            signatureHash = 0;
        }

        byte otpWasSentHash;
        if (this.isOtpWasSent()) {
            otpWasSentHash = 1;
        } else {
            otpWasSentHash = 0;
        }

        // Combines the four parts with the multiply-by-31 chain, counting nulls as 0 and the flag
        // as 1 or 0. Example with hypothetical hashes mode 1, email 2, signature 0 and the flag
        // true: (((1 + 31) * 31 + 2) * 31 + 0) * 31 + 1 = 955235.
        return (((otpModeHash + 31) * 31 + emailHash) * 31 + signatureHash) * 31 + otpWasSentHash;
    }

    public String toString() {
        return "OTPEmailRootFragmentArgs{otpMode=" + this.getOtpMode() + ", email=" + this.getEmail() + ", signature=" + this.getSignature() + ", otpWasSent=" + this.isOtpWasSent() + "}";
    }
}
