/*
 * Builds the navigation request from the payments root to the successful-payment destination,
 * carrying a bill number and two copek amounts, one for gas and one for delivery. All three are
 * stored boxed as Long in the arguments map and unboxed by the getters. getArguments copies them
 * into a Bundle as longs under the same keys. equals compares them as primitives, and hashCode
 * folds each into an int before combining.
 */
package com.cyvabex.client.ui.payments;

import android.os.Bundle;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

public final class ActionNavigationPaymentsRootToSuccessPaidRoot implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * No value is range-checked, so zero or negative amounts are carried as given.
     */
    public ActionNavigationPaymentsRootToSuccessPaidRoot(long j, long j2, long j3) {
        this.arguments.put("bill_number", Long.valueOf(j));
        this.arguments.put("payment_for_gas_copeks", Long.valueOf(j2));
        this.arguments.put("payment_for_delivery_copeks", Long.valueOf(j3));
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Keys present in the map are copied one by one; all three are present unless the public
        // map has been edited.
        if (this.arguments.containsKey("bill_number")) {
            bundle.putLong("bill_number", ((Long) this.arguments.get("bill_number")).longValue());
        }
        if (this.arguments.containsKey("payment_for_gas_copeks")) {
            bundle.putLong("payment_for_gas_copeks", ((Long) this.arguments.get("payment_for_gas_copeks")).longValue());
        }
        if (this.arguments.containsKey("payment_for_delivery_copeks")) {
            bundle.putLong("payment_for_delivery_copeks", ((Long) this.arguments.get("payment_for_delivery_copeks")).longValue());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_payments_root_to_success_paid_root;
    }

    public long getBillNumber() {
        return ((Long) this.arguments.get("bill_number")).longValue();
    }

    public long getPaymentForGasCopeks() {
        return ((Long) this.arguments.get("payment_for_gas_copeks")).longValue();
    }

    public long getPaymentForDeliveryCopeks() {
        return ((Long) this.arguments.get("payment_for_delivery_copeks")).longValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavigationPaymentsRootToSuccessPaidRoot actionNavigationPaymentsRootToSuccessPaidRoot = (ActionNavigationPaymentsRootToSuccessPaidRoot) obj;
        // Each field must match in both key presence and value; the first mismatch short-circuits
        // to false.
        if (this.arguments.containsKey("bill_number") != actionNavigationPaymentsRootToSuccessPaidRoot.arguments.containsKey("bill_number") || getBillNumber() != actionNavigationPaymentsRootToSuccessPaidRoot.getBillNumber() || this.arguments.containsKey("payment_for_gas_copeks") != actionNavigationPaymentsRootToSuccessPaidRoot.arguments.containsKey("payment_for_gas_copeks") || getPaymentForGasCopeks() != actionNavigationPaymentsRootToSuccessPaidRoot.getPaymentForGasCopeks() || this.arguments.containsKey("payment_for_delivery_copeks") != actionNavigationPaymentsRootToSuccessPaidRoot.arguments.containsKey("payment_for_delivery_copeks") || getPaymentForDeliveryCopeks() != actionNavigationPaymentsRootToSuccessPaidRoot.getPaymentForDeliveryCopeks()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        long billNumber = getBillNumber();
        long paymentForGasCopeks = getPaymentForGasCopeks();
        long paymentForDeliveryCopeks = getPaymentForDeliveryCopeks();
        // Each long is folded as (int)(v ^ (v >>> 32)). Example: bill number 7 and gas 0 give
        // ((7+31)*31 + 0)*31 = 36518 as the first argument. The folded delivery amount, 31 and the
        // action id are passed with it to HashSteps.step.
        return HashSteps.step((((((int) (billNumber ^ (billNumber >>> 32))) + 31) * 31) + ((int) (paymentForGasCopeks ^ (paymentForGasCopeks >>> 32)))) * 31, (int) (paymentForDeliveryCopeks ^ (paymentForDeliveryCopeks >>> 32)), 31, R.id.action_navigation_payments_root_to_success_paid_root);
    }

    public String toString() {
        return "ActionNavigationPaymentsRootToSuccessPaidRoot(actionId=" + getActionId() + "){billNumber=" + getBillNumber() + ", paymentForGasCopeks=" + getPaymentForGasCopeks() + ", paymentForDeliveryCopeks=" + getPaymentForDeliveryCopeks() + "}";
    }
}
