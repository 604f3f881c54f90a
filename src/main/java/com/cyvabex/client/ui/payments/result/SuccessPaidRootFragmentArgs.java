/*
 * Carries three required long arguments for a destination: a bill number and two payment amounts,
 * held in a map keyed by argument name. fromBundle checks each key in turn and throws
 * IllegalArgumentException naming the first one missing. The getters unbox the stored Longs.
 * equals, hashCode and toString are built from those getters and compare all three values.
 */
package com.cyvabex.client.ui.payments.result;

import android.os.Bundle;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class SuccessPaidRootFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static SuccessPaidRootFragmentArgs fromBundle(Bundle bundle) {
        SuccessPaidRootFragmentArgs successPaidRootFragmentArgs = new SuccessPaidRootFragmentArgs();
        // false when the bundle lacks the required argument
        if (ArgsBundles.hasKey(SuccessPaidRootFragmentArgs.class, bundle, "bill_number")) {
            long billNumber = bundle.getLong("bill_number");
            successPaidRootFragmentArgs.arguments.put("bill_number", billNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"bill_number\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("payment_for_gas_copeks")) {
            // Bundle.getLong yields 0 when the key holds a non-long value, so such a bundle passes
            // with a zero amount instead of being rejected.
            long paymentForGasCopeks = bundle.getLong("payment_for_gas_copeks");
            successPaidRootFragmentArgs.arguments.put("payment_for_gas_copeks", paymentForGasCopeks);
        } else {
            throw new IllegalArgumentException("Required argument \"payment_for_gas_copeks\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("payment_for_delivery_copeks")) {
            long paymentForDeliveryCopeks = bundle.getLong("payment_for_delivery_copeks");
            successPaidRootFragmentArgs.arguments.put("payment_for_delivery_copeks", paymentForDeliveryCopeks);
        } else {
            throw new IllegalArgumentException("Required argument \"payment_for_delivery_copeks\" is missing and does not have an android:defaultValue");
        }
        return successPaidRootFragmentArgs;
    }

    public long getBillNumber() {
        // Unboxes the stored Long. If the map has no entry for the key, as in an instance made
        // with the implicit constructor, unboxing throws NullPointerException. The two amount
        // getters do the same.
        return (long) arguments.get("bill_number");
    }

    public long getPaymentForDeliveryCopeks() {
        return (long) arguments.get("payment_for_delivery_copeks");
    }

    public long getPaymentForGasCopeks() {
        return (long) arguments.get("payment_for_gas_copeks");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SuccessPaidRootFragmentArgs that = (SuccessPaidRootFragmentArgs) object;
        // For each key, presence is compared before the value. When both instances lack a key, the
        // value getter that follows throws instead of returning false.
        if (arguments.containsKey("bill_number") != that.arguments.containsKey("bill_number")) {
            return false;
        }
        if (getBillNumber() != that.getBillNumber()) {
            return false;
        }
        if (arguments.containsKey("payment_for_gas_copeks") != that.arguments.containsKey("payment_for_gas_copeks")) {
            return false;
        }
        if (getPaymentForGasCopeks() != that.getPaymentForGasCopeks()) {
            return false;
        }
        if (arguments.containsKey("payment_for_delivery_copeks") != that.arguments.containsKey("payment_for_delivery_copeks")) {
            return false;
        }
        if (getPaymentForDeliveryCopeks() != that.getPaymentForDeliveryCopeks()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each long is folded into an int, then chained by 31. For example, bill 5, gas 100 and
        // delivery 0 give 31+5 = 36, then 36*31+100 = 1216, then 1216*31+0 = 37696.
        result = 31 * result + (int) (getBillNumber() ^ (getBillNumber() >>> 32));
        result = 31 * result + (int) (getPaymentForGasCopeks() ^ (getPaymentForGasCopeks() >>> 32));
        result = 31 * result + (int) (getPaymentForDeliveryCopeks() ^ (getPaymentForDeliveryCopeks() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // The getters unbox, so toString also throws on an instance whose map lacks any of the
        // three keys.
        return "SuccessPaidRootFragmentArgs{"
                + "billNumber=" + getBillNumber()
                + ", paymentForGasCopeks=" + getPaymentForGasCopeks()
                + ", paymentForDeliveryCopeks=" + getPaymentForDeliveryCopeks()
                + "}";
    }
}
