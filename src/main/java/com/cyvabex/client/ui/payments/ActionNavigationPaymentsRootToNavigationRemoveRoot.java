/*
 * Builds the navigation request from the payments root to the remove destination, carrying a
 * required remove mode and an optional remove-data string. The constructor rejects a null mode
 * before storing anything. getArguments writes the mode as Parcelable or Serializable according to
 * the RemoveMode class, and stores the data as a string. The getters, equals, hashCode and
 * toString read from the same arguments map.
 */
package com.cyvabex.client.ui.payments;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.remove.RemoveMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationPaymentsRootToNavigationRemoveRoot implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionNavigationPaymentsRootToNavigationRemoveRoot(RemoveMode removeMode, String str) {
        // Unlike remove_mode, remove_data is stored even when null, so both keys are present after
        // a successful construction.
        if (removeMode != null) {
            this.arguments.put("remove_mode", removeMode);
            this.arguments.put("remove_data", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"remove_mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("remove_mode")) {
            RemoveMode removeMode = (RemoveMode) this.arguments.get("remove_mode");
            // The branch depends on the RemoveMode class, not the value. A null mode, possible
            // only if the map is edited directly, also takes the Parcelable path.
            if (Parcelable.class.isAssignableFrom(RemoveMode.class) || removeMode == null) {
                bundle.putParcelable("remove_mode", (Parcelable) Parcelable.class.cast(removeMode));
            } else if (Serializable.class.isAssignableFrom(RemoveMode.class)) {
                bundle.putSerializable("remove_mode", (Serializable) Serializable.class.cast(removeMode));
            } else {
                throw new UnsupportedOperationException(RemoveMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("remove_data")) {
            // A null remove_data is written as a null string entry rather than skipped, because
            // only key presence is checked.
            bundle.putString("remove_data", (String) this.arguments.get("remove_data"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_payments_root_to_navigation_remove_root;
    }

    public RemoveMode getRemoveMode() {
        return (RemoveMode) this.arguments.get("remove_mode");
    }

    public String getRemoveData() {
        return (String) this.arguments.get("remove_data");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavigationPaymentsRootToNavigationRemoveRoot actionNavigationPaymentsRootToNavigationRemoveRoot = (ActionNavigationPaymentsRootToNavigationRemoveRoot) obj;
        if (this.arguments.containsKey("remove_mode") != actionNavigationPaymentsRootToNavigationRemoveRoot.arguments.containsKey("remove_mode")) {
            return false;
        }
        if (getRemoveMode() == null ? actionNavigationPaymentsRootToNavigationRemoveRoot.getRemoveMode() != null : !getRemoveMode().equals(actionNavigationPaymentsRootToNavigationRemoveRoot.getRemoveMode())) {
            return false;
        }
        // Both fields follow the same pattern: matching key presence first, then a null-safe value
        // comparison.
        if (this.arguments.containsKey("remove_data") != actionNavigationPaymentsRootToNavigationRemoveRoot.arguments.containsKey("remove_data")) {
            return false;
        }
        if (getRemoveData() == null ? actionNavigationPaymentsRootToNavigationRemoveRoot.getRemoveData() != null : !getRemoveData().equals(actionNavigationPaymentsRootToNavigationRemoveRoot.getRemoveData())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: a mode hashing to 2 with null data gives (2+31)*31 = 1023 as the first argument
        // and 0 as the second. Both are passed with 31 and the action id to HashSteps.step.
        return HashSteps.step(((getRemoveMode() != null ? getRemoveMode().hashCode() : 0) + 31) * 31, getRemoveData() != null ? getRemoveData().hashCode() : 0, 31, R.id.action_navigation_payments_root_to_navigation_remove_root);
    }

    public String toString() {
        return "ActionNavigationPaymentsRootToNavigationRemoveRoot(actionId=" + getActionId() + "){removeMode=" + getRemoveMode() + ", removeData=" + getRemoveData() + "}";
    }
}
