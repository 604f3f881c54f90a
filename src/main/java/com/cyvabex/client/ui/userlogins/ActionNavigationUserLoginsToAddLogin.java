/*
 * Describes the navigation from the user-logins screen to the add-login screen, carrying one
 * required AddLoginMode argument. The constructor stores the mode in the argument map and rejects
 * null. getArguments turns that map into a Bundle for the navigation library, and getActionId
 * names the action to follow. equals and hashCode both depend on the stored mode, and hashCode
 * also mixes in the action id.
 */
package com.cyvabex.client.ui.userlogins;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.addlogin.AddLoginMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationUserLoginsToAddLogin implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionNavigationUserLoginsToAddLogin(AddLoginMode addLoginMode) {
        if (addLoginMode != null) {
            this.arguments.put("add_login_mode", addLoginMode);
            return;
        }
        throw new IllegalArgumentException("Argument \"add_login_mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // If the map has no mode key, the result is an empty Bundle rather than an error.
        if (this.arguments.containsKey("add_login_mode")) {
            AddLoginMode addLoginMode = (AddLoginMode) this.arguments.get("add_login_mode");
            // Stores the mode as a Parcelable when the type implements Parcelable or the value is
            // null, and otherwise as a Serializable. A type that is neither makes the call throw
            // UnsupportedOperationException. The type test is made on the class, so every non-null
            // value takes the same branch.
            if (Parcelable.class.isAssignableFrom(AddLoginMode.class) || addLoginMode == null) {
                bundle.putParcelable("add_login_mode", (Parcelable) Parcelable.class.cast(addLoginMode));
            } else if (Serializable.class.isAssignableFrom(AddLoginMode.class)) {
                bundle.putSerializable("add_login_mode", (Serializable) Serializable.class.cast(addLoginMode));
            } else {
                throw new UnsupportedOperationException(AddLoginMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_user_logins_to_add_login;
    }

    public AddLoginMode getAddLoginMode() {
        return (AddLoginMode) this.arguments.get("add_login_mode");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionNavigationUserLoginsToAddLogin.class != obj.getClass()) {
            return false;
        }
        ActionNavigationUserLoginsToAddLogin actionNavigationUserLoginsToAddLogin = (ActionNavigationUserLoginsToAddLogin) obj;
        if (this.arguments.containsKey("add_login_mode") != actionNavigationUserLoginsToAddLogin.arguments.containsKey("add_login_mode")) {
            return false;
        }
        // Two directions that both lack a mode are equal; otherwise the modes are compared with
        // equals.
        return getAddLoginMode() == null ? actionNavigationUserLoginsToAddLogin.getAddLoginMode() == null : getAddLoginMode().equals(actionNavigationUserLoginsToAddLogin.getAddLoginMode());
    }

    @Override
    public int hashCode() {
        // Equal modes give equal hashes, which keeps hashCode consistent with equals; a null mode
        // contributes 0.
        return HashSteps.step(getAddLoginMode() != null ? getAddLoginMode().hashCode() : 0, 31, 31, R.id.action_navigation_user_logins_to_add_login);
    }

    @Override
    public String toString() {
        return "ActionNavigationUserLoginsToAddLogin(actionId=2131361961){addLoginMode=" + getAddLoginMode() + "}";
    }
}
