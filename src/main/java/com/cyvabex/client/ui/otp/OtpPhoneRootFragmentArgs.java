/*
 * Rebuilds the phone OTP screen's arguments from its incoming Bundle. fromBundle checks otp_mode,
 * phone and otpWasSent in that order, all three required, and stores each in a public map. It
 * throws IllegalArgumentException at the first one that is absent or null. The getters, equals,
 * hashCode and toString read the map.
 */
package com.cyvabex.client.ui.otp;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

public final class OtpPhoneRootFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    /**
     * On success the map holds exactly three keys, all with non-null values; an exception leaves
     * the partly filled object unreturned.
     */
    public static OtpPhoneRootFragmentArgs fromBundle(Bundle bundle) {
        OtpPhoneRootFragmentArgs args = new OtpPhoneRootFragmentArgs();
        OTPMode otpMode;
        if (ArgsBundles.hasKey(OtpPhoneRootFragmentArgs.class, bundle, "otp_mode")) {
            HashMap values;
            // The type check on OTPMode comes before the value is read, so a type that is neither
            // Parcelable nor Serializable fails with UnsupportedOperationException even when the
            // key exists.
            if (!Parcelable.class.isAssignableFrom(OTPMode.class) && !Serializable.class.isAssignableFrom(OTPMode.class)) {
                throw new UnsupportedOperationException(OTPMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                otpMode = (OTPMode)bundle.get("otp_mode");
                if (otpMode == null) {
                    throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
                } else {
                    values = args.values;
                    values.put("otp_mode", otpMode);
                }
                // phone must be both present and non-null; the two failures throw with different
                // messages.
                if (bundle.containsKey("phone")) {
                    String phone = bundle.getString("phone");
                    if (phone == null) {
                        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
                    } else {
                        values.put("phone", phone);
                        // otpWasSent has no default: a missing key throws instead of falling back
                        // to the false that getBoolean would return.
                        if (bundle.containsKey("otpWasSent")) {
                            boolean otpWasSent = bundle.getBoolean("otpWasSent");
                            values.put("otpWasSent", otpWasSent);

                            return args;
                        } else {
                            throw new IllegalArgumentException("Required argument \"otpWasSent\" is missing and does not have an android:defaultValue");
                        }
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"otp_mode\" is missing and does not have an android:defaultValue");
        }
    }

    public OTPMode getOtpMode() {
        return (OTPMode)this.values.get("otp_mode");
    }

    public String getPhone() {
        return (String)this.values.get("phone");
    }

    public boolean isOtpWasSent() {
        return (Boolean)this.values.get("otpWasSent");
    }

    /**
     * Runs through otp_mode, phone and otpWasSent, checking key presence before comparing each
     * value, and stops at the first mismatch.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (this.getClass() != object.getClass()) {
                return false;
            }

            OtpPhoneRootFragmentArgs other = (OtpPhoneRootFragmentArgs)object;
            HashMap values = this.values;
            if (values.containsKey("otp_mode") != other.values.containsKey("otp_mode")) {
                return false;
            }
            if (this.getOtpMode() != null ? !this.getOtpMode().equals(other.getOtpMode()) : other.getOtpMode() != null) {
                return false;
            }
            boolean containsKey = values.containsKey("phone");
            HashMap otherValues = other.values;
            if (containsKey != otherValues.containsKey("phone")) {
                return false;
            }
            if (this.getPhone() != null ? !this.getPhone().equals(other.getPhone()) : other.getPhone() != null) {
                return false;
            }
            if (values.containsKey("otpWasSent") != otherValues.containsKey("otpWasSent")) {
                return false;
            }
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

        int phoneHash;
        if (this.getPhone() != null) {
            phoneHash = this.getPhone().hashCode();
        } else {
            phoneHash = 0;
        }

        byte otpWasSentHash;
        if (this.isOtpWasSent()) {
            otpWasSentHash = 1;
        } else {
            otpWasSentHash = 0;
        }

        // Chains the mode and phone hashes with multiplier 31, then adds 1 or 0 for the flag,
        // wrapping on int overflow. Example with hypothetical hashes 1 and 2 and a true flag: ((1
        // + 31) * 31 + 2) * 31 + 1 = 30815.
        otpModeHash = ((otpModeHash + 31) * 31 + phoneHash) * 31;
        return otpModeHash + otpWasSentHash;
    }

    /**
     * Prints all three arguments through the getters, so the flag shows as true or false.
     */
    public String toString() {
        return "OTPPhoneRootFragmentArgs{otpMode=" + this.getOtpMode() + ", phone=" + this.getPhone() + ", otpWasSent=" + this.isOtpWasSent() + "}";
    }
}
