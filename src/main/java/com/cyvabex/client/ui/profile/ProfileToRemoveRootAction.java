/*
 * Describes the navigation action from the profile screen to the remove screen, carrying a remove
 * mode and a remove-data string. The constructor rejects null for either value and stores both in
 * a map. getArguments turns the map into the Bundle handed to the navigation library, and
 * getActionId names the action. The getters, equals, hashCode and toString all read that map, so
 * two actions are equal when both keys are present with equal values.
 */
package com.cyvabex.client.ui.profile;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.remove.RemoveMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ProfileToRemoveRootAction implements NavDirections {
    public final HashMap values;

    /**
     * The mode is checked before the data, so when both are null the error names remove_mode. The
     * map stays empty unless both checks pass.
     */
    public ProfileToRemoveRootAction(RemoveMode removeMode, String str) {
        this.values = new HashMap();
        if (removeMode == null) {
            throw new IllegalArgumentException("Argument \"remove_mode\" is marked as non-null but was passed a null value.");
        } else if (str != null) {
            this.values.put("remove_mode", removeMode);
            this.values.put("remove_data", str);
        } else {
            throw new IllegalArgumentException("Argument \"remove_data\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_profile_to_navigation_remove_root;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("remove_mode")) {
            RemoveMode removeMode = (RemoveMode) this.values.get("remove_mode");
            // The encoding depends on whether the RemoveMode type implements Parcelable or
            // Serializable, not on the value. A null value goes the Parcelable way, and a type
            // with neither interface makes this throw UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(RemoveMode.class) || removeMode == null) {
                bundle.putParcelable("remove_mode", (Parcelable) Parcelable.class.cast(removeMode));
            } else if (Serializable.class.isAssignableFrom(RemoveMode.class)) {
                bundle.putSerializable("remove_mode", (Serializable) Serializable.class.cast(removeMode));
            } else {
                throw new UnsupportedOperationException(RemoveMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Written only when the key is present. On a freshly constructed instance the key holds a
        // non-null string.
        if (this.values.containsKey("remove_data")) {
            bundle.putString("remove_data", (String) this.values.get("remove_data"));
        }
        return bundle;
    }

    public RemoveMode getRemoveMode() {
        return (RemoveMode) this.values.get("remove_mode");
    }

    public String getRemoveData() {
        return (String) this.values.get("remove_data");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProfileToRemoveRootAction profileToRemoveRootAction = (ProfileToRemoveRootAction) obj;
        // Each argument is compared first by key presence and then by value, with two nulls
        // counted as equal.
        if (this.values.containsKey("remove_mode") != profileToRemoveRootAction.values.containsKey("remove_mode")) {
            return false;
        }
        if (getRemoveMode() == null ? profileToRemoveRootAction.getRemoveMode() != null : !getRemoveMode().equals(profileToRemoveRootAction.getRemoveMode())) {
            return false;
        }
        if (this.values.containsKey("remove_data") != profileToRemoveRootAction.values.containsKey("remove_data")) {
            return false;
        }
        if (getRemoveData() == null ? profileToRemoveRootAction.getRemoveData() != null : !getRemoveData().equals(profileToRemoveRootAction.getRemoveData())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from (mode hash + 31) * 31, with 0 for a null mode, and passes it with the data
        // hash, 31 and the action id to HashSteps.step. Example: a null mode gives (0 + 31) * 31 =
        // 961 as the first argument.
        return HashSteps.step(((getRemoveMode() != null ? getRemoveMode().hashCode() : 0) + 31) * 31, getRemoveData() != null ? getRemoveData().hashCode() : 0, 31, R.id.action_navigation_profile_to_navigation_remove_root);
    }

    public String toString() {
        return "ActionNavigationProfileToNavigationRemoveRoot(actionId=2131361945){removeMode=" + getRemoveMode() + ", removeData=" + getRemoveData() + "}";
    }
}
