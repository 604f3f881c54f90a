/*
 * Describes the navigation from the new-password screen to the login-user screen, carrying a
 * required login and an optional signature as String arguments. The constructor stores both in the
 * map, and getArguments copies each present key into a Bundle with putString. getActionId gives
 * the action resource. equals, hashCode and toString compare, combine and print the two values
 * through their getters.
 */
package com.cyvabex.client.ui.newpassword;

import android.os.Bundle;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

public final class ActionNavigationNewPasswordRootToNavigationUserForLoginRoot implements NavDirections {
    public final HashMap values = new HashMap();

    public ActionNavigationNewPasswordRootToNavigationUserForLoginRoot(String login, String signature) {
        // Only login is checked. The signature may be null and is still stored, so the "signature"
        // key exists even when its value is null, and getArguments then writes a null string under
        // it.
        if (login == null) {
            throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
        }
        this.values.put("login", login);
        this.values.put("signature", signature);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("login")) {
            bundle.putString("login", (String) this.values.get("login"));
        }
        if (this.values.containsKey("signature")) {
            bundle.putString("signature", (String) this.values.get("signature"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_new_password_root_to_navigation_user_for_login_root;
    }

    public String getLogin() {
        return (String) this.values.get("login");
    }

    public String getSignature() {
        return (String) this.values.get("signature");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavigationNewPasswordRootToNavigationUserForLoginRoot actionNavigationNewPasswordRootToNavigationUserForLoginRoot = (ActionNavigationNewPasswordRootToNavigationUserForLoginRoot) obj;
        // Each argument is compared in two steps, key presence and then value with a null-safe
        // equals. The first mismatch returns false, and the signature comparison at the end
        // decides the result.
        if (this.values.containsKey("login") != actionNavigationNewPasswordRootToNavigationUserForLoginRoot.values.containsKey("login")) {
            return false;
        }
        if (getLogin() == null ? actionNavigationNewPasswordRootToNavigationUserForLoginRoot.getLogin() != null : !getLogin().equals(actionNavigationNewPasswordRootToNavigationUserForLoginRoot.getLogin())) {
            return false;
        }
        if (this.values.containsKey("signature") != actionNavigationNewPasswordRootToNavigationUserForLoginRoot.values.containsKey("signature")) {
            return false;
        }
        if (getSignature() == null ? actionNavigationNewPasswordRootToNavigationUserForLoginRoot.getSignature() == null : getSignature().equals(actionNavigationNewPasswordRootToNavigationUserForLoginRoot.getSignature())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds the login hash h (0 for null) as (h + 31) * 31, then hands that, the signature
        // hash (0 for null), 31 and the action id to HashSteps.step. For a login hash of 1 the
        // first input is 32 * 31 = 992.
        return HashSteps.step(((getLogin() != null ? getLogin().hashCode() : 0) + 31) * 31, getSignature() != null ? getSignature().hashCode() : 0, 31, R.id.action_navigation_new_password_root_to_navigation_user_for_login_root);
    }

    public String toString() {
        return "ActionNavigationNewPasswordRootToNavigationUserForLoginRoot(actionId=2131361895){login=" + getLogin() + ", signature=" + getSignature() + "}";
    }
}
