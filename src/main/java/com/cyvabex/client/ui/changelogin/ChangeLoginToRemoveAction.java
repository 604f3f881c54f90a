/*
 * Carries a remove mode and its data from the change-login screen to the remove screen. The
 * constructor rejects null for either value, and getArguments puts both into a new Bundle under
 * the same keys.
 */
package com.cyvabex.client.ui.changelogin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.remove.RemoveMode;

import java.util.HashMap;

/**
 * Navigation action from the change-login screen to the remove screen, carrying remove_mode and
 * remove_data.
 */
public final class ChangeLoginToRemoveAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ChangeLoginToRemoveAction(RemoveMode removeMode, String removeData) {
        // remove_mode is checked before remove_data, so it is the name reported when both are
        // null.
        if (removeMode == null) {
            throw new IllegalArgumentException("Argument \"remove_mode\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("remove_mode", removeMode);
        if (removeData == null) {
            throw new IllegalArgumentException("Argument \"remove_data\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("remove_data", removeData);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // RemoveMode must be Parcelable for this cast to succeed.
        __result.putParcelable("remove_mode", (Parcelable) this.arguments.get("remove_mode"));
        __result.putString("remove_data", (String) this.arguments.get("remove_data"));
        return __result;
    }

    /**
     * A caller hands this object to navigate, which looks the action up by this id.
     */
    @Override
    public int getActionId() {
        return R.id.action_navigation_change_login_to_navigation_remove_root;
    }
}
