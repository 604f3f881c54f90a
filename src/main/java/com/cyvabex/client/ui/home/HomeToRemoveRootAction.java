/*
 * Describes the navigation from the home screen to the remove screen, carrying a required remove
 * mode and an optional remove-data string. The constructor stores both in a string-keyed map, and
 * getArguments turns them into a Bundle. equals, hashCode and toString read the same entries
 * through the getters.
 */
package com.cyvabex.client.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.remove.RemoveMode;

import java.io.Serializable;
import java.util.HashMap;

public final class HomeToRemoveRootAction implements NavDirections
{
    public final HashMap arguments;

    /**
     * Only removeMode is checked, and a null removeMode throws IllegalArgumentException.
     * removeData may be null and is stored as it is, so both keys are always present after
     * construction.
     */
    public HomeToRemoveRootAction(RemoveMode removeMode, String removeData)
    {
        this.arguments = new HashMap();
        if (removeMode != null)
        {
            this.arguments.put("remove_mode", removeMode);
            this.arguments.put("remove_data", removeData);
            return;
        }
            throw new IllegalArgumentException("Argument \"remove_mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments()
    {
        RemoveMode removeMode;
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("remove_mode"))
        {
            removeMode = (RemoveMode) this.arguments.get("remove_mode");
            // The mode goes in as a Parcelable if its type implements Parcelable, otherwise as a
            // Serializable, and otherwise the method throws UnsupportedOperationException. A null
            // mode also takes the Parcelable branch, which Class.cast allows.
            if (Parcelable.class.isAssignableFrom(RemoveMode.class) || removeMode == null) {
                __result.putParcelable("remove_mode", (Parcelable) Parcelable.class.cast(removeMode));
            } else if (Serializable.class.isAssignableFrom(RemoveMode.class)) {
                __result.putSerializable("remove_mode", (Serializable) Serializable.class.cast(removeMode));
            } else {
                throw new UnsupportedOperationException(RemoveMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // Because the constructor always stores this key, the bundle gets a remove_data entry even
        // when the value is null.
        if (this.arguments.containsKey("remove_data")) {
            __result.putString("remove_data", (String) this.arguments.get("remove_data"));
        }
        return __result;
    }

    @Override
    public int getActionId()
    {
        return R.id.action_navigation_home_root_to_navigation_remove_root;
    }

    public RemoveMode getRemoveMode() {
        return (RemoveMode) this.arguments.get("remove_mode");
    }

    public String getRemoveData() {
        return (String) this.arguments.get("remove_data");
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (obj != null && HomeToRemoveRootAction.class == obj.getClass()) {
            HomeToRemoveRootAction thisObj = (HomeToRemoveRootAction) obj;
            // Fields are compared by presence and then by value, mode before data; the first
            // difference returns false.
            if (this.arguments.containsKey("remove_mode") != thisObj.arguments.containsKey("remove_mode")) {
                return false;
            } else if ((getRemoveMode() != null) ? !getRemoveMode().equals(thisObj.getRemoveMode()) : thisObj.getRemoveMode() != null) {
                return false;
            } else if (this.arguments.containsKey("remove_data") != thisObj.arguments.containsKey("remove_data")) {
                return false;
            } else if ((getRemoveData() != null) ? !getRemoveData().equals(thisObj.getRemoveData()) : thisObj.getRemoveData() != null) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Stays 0 when there is no remove data, so a null string counts as hash 0.
        int i = 0;
        int hashCode;
        if (getRemoveMode() != null)
        {
            hashCode = getRemoveMode().hashCode();
        }
        else
        {
            hashCode = 0;
        }


        // Example with both values null: hashCode becomes 31, and 31*31 = 961 is what reaches
        // HashSteps.b.
        hashCode += 31;

        if (getRemoveData() != null)
        {
            i = getRemoveData().hashCode();
        }

        // With a mode hash of 7 and no data, the first argument is (7+31)*31 = 1178 and the second
        // is 0.
        return HashSteps.step(hashCode * 31, i, 31, R.id.action_navigation_home_root_to_navigation_remove_root);
    }

    @Override
    public String toString() {
        return "ActionNavigationHomeRootToNavigationRemoveRoot(actionId=2131361882){removeMode=" + getRemoveMode() + ", removeData=" + getRemoveData() + "}";
    }
}
