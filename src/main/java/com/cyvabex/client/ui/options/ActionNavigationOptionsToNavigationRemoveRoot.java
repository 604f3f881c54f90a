/*
 * Describes the navigation from the options screen to the remove screen, carrying a required
 * RemoveMode and an optional String of remove data. The constructor stores both, getArguments
 * writes the mode as Parcelable or Serializable and the data with putString, and getActionId names
 * the action resource. equals, hashCode and toString read both values back through getRemoveMode
 * and getRemoveData, handling the mode before the data.
 */
package com.cyvabex.client.ui.options;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.remove.RemoveMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationOptionsToNavigationRemoveRoot implements NavDirections {
    public final HashMap values = new HashMap();

    public ActionNavigationOptionsToNavigationRemoveRoot(RemoveMode removeMode, String str) {
        // Both values are stored only after the mode passes the null check. A null mode throws and
        // leaves the map empty, while str may be null and is stored as is.
        if (removeMode != null) {
            this.values.put("remove_mode", removeMode);
            this.values.put("remove_data", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"remove_mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("remove_mode")) {
            RemoveMode removeMode = (RemoveMode) this.values.get("remove_mode");
            // The branch depends on RemoveMode's run-time type: Parcelable first, then
            // Serializable (which any enum satisfies), else UnsupportedOperationException. A null
            // mode would take the parcelable branch, but the constructor does not store a null
            // mode.
            if (Parcelable.class.isAssignableFrom(RemoveMode.class) || removeMode == null) {
                bundle.putParcelable("remove_mode", (Parcelable) Parcelable.class.cast(removeMode));
            } else if (Serializable.class.isAssignableFrom(RemoveMode.class)) {
                bundle.putSerializable("remove_mode", (Serializable) Serializable.class.cast(removeMode));
            } else {
                throw new UnsupportedOperationException(RemoveMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The data key is written whenever it is present, even with a null value, so the
        // destination sees the key either way.
        if (this.values.containsKey("remove_data")) {
            bundle.putString("remove_data", (String) this.values.get("remove_data"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_options_to_navigation_remove_root;
    }

    public String getRemoveData() {
        return (String) this.values.get("remove_data");
    }

    public RemoveMode getRemoveMode() {
        return (RemoveMode) this.values.get("remove_mode");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavigationOptionsToNavigationRemoveRoot actionNavigationOptionsToNavigationRemoveRoot = (ActionNavigationOptionsToNavigationRemoveRoot) obj;
        // The mode is compared before the data, each by key presence and then a null-safe equals.
        // The first mismatch returns false.
        if (this.values.containsKey("remove_mode") != actionNavigationOptionsToNavigationRemoveRoot.values.containsKey("remove_mode")) {
            return false;
        }
        if (getRemoveMode() == null ? actionNavigationOptionsToNavigationRemoveRoot.getRemoveMode() != null : !getRemoveMode().equals(actionNavigationOptionsToNavigationRemoveRoot.getRemoveMode())) {
            return false;
        }
        if (this.values.containsKey("remove_data") != actionNavigationOptionsToNavigationRemoveRoot.values.containsKey("remove_data")) {
            return false;
        }
        if (getRemoveData() == null ? actionNavigationOptionsToNavigationRemoveRoot.getRemoveData() == null : getRemoveData().equals(actionNavigationOptionsToNavigationRemoveRoot.getRemoveData())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The mode hash h (0 for null) is first folded as (h + 31) * 31. That result is passed
        // with the data hash (0 for null), 31 and the action id to HashSteps.step. For h = 2 the
        // first input is 33 * 31 = 1023.
        return HashSteps.step(((getRemoveMode() != null ? getRemoveMode().hashCode() : 0) + 31) * 31, getRemoveData() != null ? getRemoveData().hashCode() : 0, 31, R.id.action_navigation_options_to_navigation_remove_root);
    }

    public String toString() {
        return "ActionNavigationOptionsToNavigationRemoveRoot(actionId=2131361906){removeMode=" + getRemoveMode() + ", removeData=" + getRemoveData() + "}";
    }
}
