/*
 * Describes a navigation action that carries a removal mode and optional removal data. The
 * constructor stores both values in a map keyed by argument name. getArguments converts that map
 * into a Bundle, choosing the Parcelable or Serializable form for the mode. getActionId supplies
 * the generated action id that goes with the bundle. equals, hashCode and toString read the same
 * map through the getters.
 */
package com.cyvabex.client.ui.personalaccounts;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.remove.RemoveMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationPersonalAccountsToNavigationRemoveRoot implements NavDirections {
    /**
     * Public and mutable. getArguments and the getters read it when they are called, not at
     * construction.
     */
    public final HashMap arguments = new HashMap();

    public ActionNavigationPersonalAccountsToNavigationRemoveRoot(RemoveMode removeMode, String removeData) {
        // remove_mode must be non-null. remove_data is stored even when null, so after
        // construction both keys are present and getArguments writes both.
        if (removeMode == null) {
            throw new IllegalArgumentException("Argument \"remove_mode\" is marked as non-null but was passed a null value.");
        }
        arguments.put("remove_mode", removeMode);
        arguments.put("remove_data", removeData);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("remove_mode")) {
            RemoveMode removeMode = (RemoveMode) arguments.get("remove_mode");
            // The Parcelable branch is taken when RemoveMode implements Parcelable or when the
            // value is null. Parcelable.class.cast(null) returns null, so a null entry is written
            // as a null parcelable. An enum type, which is Serializable, takes the second branch.
            if (Parcelable.class.isAssignableFrom(RemoveMode.class) || removeMode == null) {
                __result.putParcelable("remove_mode", Parcelable.class.cast(removeMode));
            } else if (Serializable.class.isAssignableFrom(RemoveMode.class)) {
                __result.putSerializable("remove_mode", Serializable.class.cast(removeMode));
            } else {
                throw new UnsupportedOperationException(RemoveMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("remove_data")) {
            String removeData = (String) arguments.get("remove_data");
            // putString accepts null, so a null removeData is written as a null String entry
            // rather than being left out.
            __result.putString("remove_data", removeData);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        // A NavController uses this id together with getArguments when navigating with this
        // object.
        return R.id.action_navigation_personal_accounts_to_navigation_remove_root;
    }

    public RemoveMode getRemoveMode() {
        return (RemoveMode) arguments.get("remove_mode");
    }

    public String getRemoveData() {
        return (String) arguments.get("remove_data");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionNavigationPersonalAccountsToNavigationRemoveRoot that = (ActionNavigationPersonalAccountsToNavigationRemoveRoot) object;
        if (arguments.containsKey("remove_mode") != that.arguments.containsKey("remove_mode")) {
            return false;
        }
        // A null-safe comparison: two null modes are equal, and a null and a non-null mode are
        // not.
        if (getRemoveMode() != null ? !getRemoveMode().equals(that.getRemoveMode()) : that.getRemoveMode() != null) {
            return false;
        }
        if (arguments.containsKey("remove_data") != that.arguments.containsKey("remove_data")) {
            return false;
        }
        if (getRemoveData() != null ? !getRemoveData().equals(that.getRemoveData()) : that.getRemoveData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null mode contributes 0, giving 31 before the remaining step.
        result = 31 * result + (getRemoveMode() != null ? getRemoveMode().hashCode() : 0);
        // folds the remove data hash and the action id into the result
        return HashSteps.step(result * 31, getRemoveData() != null ? getRemoveData().hashCode() : 0, 31,
                R.id.action_navigation_personal_accounts_to_navigation_remove_root);
    }

    @Override
    public String toString() {
        // The number in this prefix is a literal in the string and is not read from getActionId at
        // call time.
        return "ActionNavigationPersonalAccountsToNavigationRemoveRoot(actionId=2131361933){"
                + "removeMode=" + getRemoveMode()
                + ", removeData=" + getRemoveData()
                + "}";
    }
}
