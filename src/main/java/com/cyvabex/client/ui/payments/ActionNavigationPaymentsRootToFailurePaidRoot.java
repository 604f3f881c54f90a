/*
 * Builds the navigation request from the payments root to the failed-payment destination, carrying
 * an error code, a required error message and a payment id. The constructor fills the arguments
 * map, and getArguments copies each present entry into a Bundle under the same key. getActionId
 * names the navigation action. The typed getters, equals, hashCode and toString all read back from
 * that same map.
 */
package com.cyvabex.client.ui.payments;

import android.os.Bundle;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

public final class ActionNavigationPaymentsRootToFailurePaidRoot implements NavDirections {
    /**
     * Public and mutable. The constructor stores all three keys, but getArguments and equals still
     * test each key, while the getters assume it is there.
     */
    public final HashMap arguments = new HashMap();

    public ActionNavigationPaymentsRootToFailurePaidRoot(int i, String str, long j) {
        this.arguments.put("error_code", Integer.valueOf(i));
        // error_code is already stored when a null message triggers the exception, but the object
        // is never returned, so no caller sees the partial map.
        if (str != null) {
            this.arguments.put("error_message", str);
            this.arguments.put("payment_id", Long.valueOf(j));
            return;
        }
        throw new IllegalArgumentException("Argument \"error_message\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each value is copied only if its key is present, so an entry removed from the map is
        // left out of the Bundle rather than failing.
        if (this.arguments.containsKey("error_code")) {
            bundle.putInt("error_code", ((Integer) this.arguments.get("error_code")).intValue());
        }
        if (this.arguments.containsKey("error_message")) {
            bundle.putString("error_message", (String) this.arguments.get("error_message"));
        }
        if (this.arguments.containsKey("payment_id")) {
            bundle.putLong("payment_id", ((Long) this.arguments.get("payment_id")).longValue());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_payments_root_to_failure_paid_root;
    }

    public int getErrorCode() {
        // Unboxing throws NullPointerException if the entry has been removed; the constructor
        // always stores it.
        return ((Integer) this.arguments.get("error_code")).intValue();
    }

    public String getErrorMessage() {
        return (String) this.arguments.get("error_message");
    }

    public long getPaymentId() {
        return ((Long) this.arguments.get("payment_id")).longValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavigationPaymentsRootToFailurePaidRoot actionNavigationPaymentsRootToFailurePaidRoot = (ActionNavigationPaymentsRootToFailurePaidRoot) obj;
        // Presence of each key is compared first. Code and payment id are then compared as
        // primitives, and the message with a null-safe equals.
        if (this.arguments.containsKey("error_code") != actionNavigationPaymentsRootToFailurePaidRoot.arguments.containsKey("error_code") || getErrorCode() != actionNavigationPaymentsRootToFailurePaidRoot.getErrorCode() || this.arguments.containsKey("error_message") != actionNavigationPaymentsRootToFailurePaidRoot.arguments.containsKey("error_message")) {
            return false;
        }
        if (getErrorMessage() == null ? actionNavigationPaymentsRootToFailurePaidRoot.getErrorMessage() != null : !getErrorMessage().equals(actionNavigationPaymentsRootToFailurePaidRoot.getErrorMessage())) {
            return false;
        }
        if (this.arguments.containsKey("payment_id") != actionNavigationPaymentsRootToFailurePaidRoot.arguments.containsKey("payment_id") || getPaymentId() != actionNavigationPaymentsRootToFailurePaidRoot.getPaymentId()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: error code 5 and a null message give (5+31)*31 + 0 = 1116. That is multiplied
        // by 31 again (34596) and passed to HashSteps.step with the folded payment id and the
        // action id.
        int errorCode = ((getErrorCode() + 31) * 31) + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
        long paymentId = getPaymentId();
        return HashSteps.step(errorCode * 31, (int) (paymentId ^ (paymentId >>> 32)), 31, R.id.action_navigation_payments_root_to_failure_paid_root);
    }

    public String toString() {
        return "ActionNavigationPaymentsRootToFailurePaidRoot(actionId=" + getActionId() + "){errorCode=" + getErrorCode() + ", errorMessage=" + getErrorMessage() + ", paymentId=" + getPaymentId() + "}";
    }
}
