/*
 * Builds the navigation request from the payments root to the history destination, carrying one
 * account-data object. The constructor stores it unchecked, so it may be null. getArguments writes
 * it into a Bundle as Parcelable or Serializable depending on the model's class. equals, hashCode
 * and toString read it back through getAccountData.
 */
package com.cyvabex.client.ui.payments;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.api.personalaccount.data.AccountInfoDataObjectApiModel;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationPaymentsRootToNavigationHistoryRoot implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionNavigationPaymentsRootToNavigationHistoryRoot(AccountInfoDataObjectApiModel accountInfoDataObjectApiModel) {
        this.arguments.put("account_data", accountInfoDataObjectApiModel);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("account_data")) {
            AccountInfoDataObjectApiModel accountInfoDataObjectApiModel = (AccountInfoDataObjectApiModel) this.arguments.get("account_data");
            // The test is on the declared class, not the value, so the same branch is chosen for
            // every instance. A null value goes through putParcelable, since casting null to
            // Parcelable succeeds.
            if (Parcelable.class.isAssignableFrom(AccountInfoDataObjectApiModel.class) || accountInfoDataObjectApiModel == null) {
                bundle.putParcelable("account_data", (Parcelable) Parcelable.class.cast(accountInfoDataObjectApiModel));
            } else if (Serializable.class.isAssignableFrom(AccountInfoDataObjectApiModel.class)) {
                bundle.putSerializable("account_data", (Serializable) Serializable.class.cast(accountInfoDataObjectApiModel));
            } else {
                // Reached only when the model class implements neither interface. The exception
                // surfaces when getArguments is called, not at construction.
                throw new UnsupportedOperationException(AccountInfoDataObjectApiModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_payments_root_to_navigation_history_root;
    }

    public AccountInfoDataObjectApiModel getAccountData() {
        return (AccountInfoDataObjectApiModel) this.arguments.get("account_data");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavigationPaymentsRootToNavigationHistoryRoot actionNavigationPaymentsRootToNavigationHistoryRoot = (ActionNavigationPaymentsRootToNavigationHistoryRoot) obj;
        if (this.arguments.containsKey("account_data") != actionNavigationPaymentsRootToNavigationHistoryRoot.arguments.containsKey("account_data")) {
            return false;
        }
        // Null-safe comparison: two null account-data values count as equal.
        if (getAccountData() == null ? actionNavigationPaymentsRootToNavigationHistoryRoot.getAccountData() != null : !getAccountData().equals(actionNavigationPaymentsRootToNavigationHistoryRoot.getAccountData())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null account contributes 0. That hash, two 31s and the action id are passed to
        // HashSteps.step.
        return HashSteps.step(getAccountData() != null ? getAccountData().hashCode() : 0, 31, 31, R.id.action_navigation_payments_root_to_navigation_history_root);
    }

    public String toString() {
        return "ActionNavigationPaymentsRootToNavigationHistoryRoot(actionId=" + getActionId() + "){accountData=" + getAccountData() + "}";
    }
}
