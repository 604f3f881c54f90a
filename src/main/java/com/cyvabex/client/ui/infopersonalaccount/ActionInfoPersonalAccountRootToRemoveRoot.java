/*
 * Packs the arguments for the navigation action that leads to the remove screen. The constructor
 * stores a required mode and an optional data string in the public map. getArguments copies those
 * entries into a Bundle for the navigation library, and the typed getters read the same map back.
 * equals, hashCode and toString also work only from that map, so two instances holding the same
 * keys and values compare and hash alike.
 */
package com.cyvabex.client.ui.infopersonalaccount;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.remove.RemoveMode;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Directions for action
 * {@link R.id#action_navigation_info_personal_account_root_to_navigation_remove_root}.
 */
public final class ActionInfoPersonalAccountRootToRemoveRoot implements NavDirections {

    /**
     * The HashMap where current arguments are stored.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Constructor with all needed arguments.
     *
     * @param removeMode remove mode
     * @param removeData data passed to the remove screen
     */
    public ActionInfoPersonalAccountRootToRemoveRoot(@NonNull RemoveMode removeMode,
                                                     @Nullable String removeData) {
        // Only the mode is rejected on null. The data string may be null and is still put, so
        // after construction the "remove_data" key is always present.
        if (removeMode == null) {
            throw new IllegalArgumentException(
                    "Argument \"remove_mode\" is marked as non-null "
                            + "but was passed a null value.");
        }
        this.arguments.put("remove_mode", removeMode);
        this.arguments.put("remove_data", removeData);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("remove_mode")) {
            RemoveMode removeMode = (RemoveMode) this.arguments.get("remove_mode");
            // The choice depends on the declared RemoveMode class, not on the value. A Parcelable
            // type goes in with putParcelable, and a null value also takes this branch because
            // null casts to any type. Otherwise a Serializable type goes in with putSerializable;
            // Java enums are Serializable, which is why the message allows an Enum. A type that is
            // neither makes getArguments throw.
            if (Parcelable.class.isAssignableFrom(RemoveMode.class) || removeMode == null) {
                __outArguments.putParcelable("remove_mode",
                        (Parcelable) Parcelable.class.cast(removeMode));
            } else if (Serializable.class.isAssignableFrom(RemoveMode.class)) {
                __outArguments.putSerializable("remove_mode",
                        (Serializable) Serializable.class.cast(removeMode));
            } else {
                throw new UnsupportedOperationException(RemoveMode.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The constructor always puts this key, so the bundle always carries "remove_data",
        // holding null when no data was given.
        if (this.arguments.containsKey("remove_data")) {
            String removeData = (String) this.arguments.get("remove_data");
            __outArguments.putString("remove_data", removeData);
        }
        return __outArguments;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_info_personal_account_root_to_navigation_remove_root;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RemoveMode getRemoveMode() {
        return (RemoveMode) arguments.get("remove_mode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
        ActionInfoPersonalAccountRootToRemoveRoot that = (ActionInfoPersonalAccountRootToRemoveRoot)
                object;
        // Key presence is compared before the values. An instance whose map lacks a key therefore
        // differs from one that maps the key to null, even though the getters of both return null.
        if (arguments.containsKey("remove_mode") != that.arguments.containsKey("remove_mode")) {
            return false;
        }
        if (getRemoveMode() != null ? !getRemoveMode().equals(that.getRemoveMode())
                : that.getRemoveMode() != null) {
            return false;
        }
        if (arguments.containsKey("remove_data") != that.arguments.containsKey("remove_data")) {
            return false;
        }
        return getRemoveData() != null ? getRemoveData().equals(that.getRemoveData())
                : that.getRemoveData() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // This builds a 31-multiplier hash over both values and then the action id. With both
        // values null it traces as 1 → 31 → 961 → 31 * 961 + actionId = 29791 + actionId.
        result = 31 * result + (getRemoveMode() != null ? getRemoveMode().hashCode() : 0);
        result = 31 * result + (getRemoveData() != null ? getRemoveData().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionNavigationInfoPersonalAccountRootToNavigationRemoveRoot(actionId=2131361888){"
                + "removeMode=" + getRemoveMode()
                + ", removeData=" + getRemoveData()
                + "}";
    }
}
