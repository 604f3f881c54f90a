/*
 * Carries three required arguments for a destination: an int error code, a non-null error message
 * and a long payment id, held in a map keyed by argument name. fromBundle checks and copies the
 * keys one by one, throwing IllegalArgumentException on the first missing key or on a null
 * message. The typed getters unbox the stored values. equals, hashCode and toString are built only
 * from those getters, so they need an instance that fromBundle has filled.
 */
package com.cyvabex.client.ui.payments.result;

import android.os.Bundle;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class FailurePaidRootFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static FailurePaidRootFragmentArgs fromBundle(Bundle bundle) {
        FailurePaidRootFragmentArgs failurePaidRootFragmentArgs = new FailurePaidRootFragmentArgs();
        // false when the bundle lacks the required argument
        if (ArgsBundles.hasKey(FailurePaidRootFragmentArgs.class, bundle, "error_code")) {
            // The value is stored as a boxed Integer. Bundle.getInt yields 0 when the key holds a
            // non-int value, so such a bundle is accepted with error code 0.
            int errorCode = bundle.getInt("error_code");
            failurePaidRootFragmentArgs.arguments.put("error_code", errorCode);
        } else {
            throw new IllegalArgumentException("Required argument \"error_code\" is missing and does not have an android:defaultValue");
        }
        // The checks run in a fixed order. When several keys are missing, the exception names the
        // first one, error_code, and the later keys are never examined.
        if (bundle.containsKey("error_message")) {
            // getString yields null both for an explicit null and for a non-String value, and the
            // next check rejects either case.
            String errorMessage = bundle.getString("error_message");
            if (errorMessage == null) {
                throw new IllegalArgumentException("Argument \"error_message\" is marked as non-null but was passed a null value.");
            } else {
                failurePaidRootFragmentArgs.arguments.put("error_message", errorMessage);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"error_message\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("payment_id")) {
            long paymentId = bundle.getLong("payment_id");
            failurePaidRootFragmentArgs.arguments.put("payment_id", paymentId);
        } else {
            throw new IllegalArgumentException("Required argument \"payment_id\" is missing and does not have an android:defaultValue");
        }
        return failurePaidRootFragmentArgs;
    }

    public int getErrorCode() {
        // Unboxes the stored Integer. If the map has no "error_code" entry, the value is null and
        // unboxing throws NullPointerException. getPaymentId behaves the same way.
        return (int) arguments.get("error_code");
    }

    public String getErrorMessage() {
        return (String) arguments.get("error_message");
    }

    public long getPaymentId() {
        return (long) arguments.get("payment_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FailurePaidRootFragmentArgs that = (FailurePaidRootFragmentArgs) object;
        if (arguments.containsKey("error_code") != that.arguments.containsKey("error_code")) {
            return false;
        }
        // This is reached only when both instances agree on key presence. If both lack the key,
        // the getter throws instead of returning a result.
        if (getErrorCode() != that.getErrorCode()) {
            return false;
        }
        if (arguments.containsKey("error_message") != that.arguments.containsKey("error_message")) {
            return false;
        }
        if (getErrorMessage() != null ? !getErrorMessage().equals(that.getErrorMessage()) : that.getErrorMessage() != null) {
            return false;
        }
        if (arguments.containsKey("payment_id") != that.arguments.containsKey("payment_id")) {
            return false;
        }
        if (getPaymentId() != that.getPaymentId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getErrorCode();
        result = 31 * result + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
        // Folds the 64-bit id into an int by XOR-ing its high half into its low half. For example,
        // id 0x1_0000_0002 gives 0x2 ^ 0x1 = 3.
        result = 31 * result + (int) (getPaymentId() ^ (getPaymentId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "FailurePaidRootFragmentArgs{"
                + "errorCode=" + getErrorCode()
                + ", errorMessage=" + getErrorMessage()
                + ", paymentId=" + getPaymentId()
                + "}";
    }
}
