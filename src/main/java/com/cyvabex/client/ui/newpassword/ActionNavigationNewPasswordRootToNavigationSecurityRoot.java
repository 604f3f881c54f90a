/*
 * Carries the navigation from the new-password screen to the security screen. It holds one
 * required SecurityMode argument in a map and turns it into a Bundle for the navigation library.
 * The constructor fills the map, getArguments writes the value under "security_mode", and
 * getActionId supplies the action resource. equals, hashCode and toString all read the value back
 * through getSecurityMode, so two instances with equal modes compare equal.
 */
package com.cyvabex.client.ui.newpassword;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.security.SecurityMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationNewPasswordRootToNavigationSecurityRoot implements NavDirections {
    /**
     * Argument store keyed by the same strings that getArguments writes into the Bundle. The
     * getters cast entries back to their types, so any other type put under "security_mode" fails
     * with ClassCastException when read.
     */
    public final HashMap values = new HashMap();

    public ActionNavigationNewPasswordRootToNavigationSecurityRoot(SecurityMode securityMode) {
        // Rejects null up front. For instances built here and not changed through the public map,
        // the key is present with a non-null value, and the null branch in getArguments is not
        // reached.
        if (securityMode == null) {
            throw new IllegalArgumentException("Argument \"security_mode\" is marked as non-null but was passed a null value.");
        }
        this.values.put("security_mode", securityMode);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("security_mode")) {
            SecurityMode securityMode = (SecurityMode) this.values.get("security_mode");
            // The type test runs at run time. A Parcelable SecurityMode is written with
            // putParcelable; otherwise a Serializable one (any enum qualifies) is written with
            // putSerializable. A null value also takes the parcelable branch, where casting null
            // succeeds and null is stored.
            if (Parcelable.class.isAssignableFrom(SecurityMode.class) || securityMode == null) {
                bundle.putParcelable("security_mode", (Parcelable) Parcelable.class.cast(securityMode));
            } else if (Serializable.class.isAssignableFrom(SecurityMode.class)) {
                bundle.putSerializable("security_mode", (Serializable) Serializable.class.cast(securityMode));
            } else {
                throw new UnsupportedOperationException(SecurityMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_new_password_root_to_navigation_security_root;
    }

    public SecurityMode getSecurityMode() {
        return (SecurityMode) this.values.get("security_mode");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavigationNewPasswordRootToNavigationSecurityRoot actionNavigationNewPasswordRootToNavigationSecurityRoot = (ActionNavigationNewPasswordRootToNavigationSecurityRoot) obj;
        // Key presence is compared before the value. getSecurityMode reports a missing key and a
        // key mapped to null the same way, so this step keeps those two cases unequal.
        if (this.values.containsKey("security_mode") != actionNavigationNewPasswordRootToNavigationSecurityRoot.values.containsKey("security_mode")) {
            return false;
        }
        if (getSecurityMode() == null ? actionNavigationNewPasswordRootToNavigationSecurityRoot.getSecurityMode() == null : getSecurityMode().equals(actionNavigationNewPasswordRootToNavigationSecurityRoot.getSecurityMode())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Feeds the mode's hash (0 when null), the constant 31 twice and the action resource id
        // into HashSteps.step. Equal modes give equal inputs, which keeps hashCode consistent with
        // equals.
        return HashSteps.step(getSecurityMode() != null ? getSecurityMode().hashCode() : 0, 31, 31, R.id.action_navigation_new_password_root_to_navigation_security_root);
    }

    public String toString() {
        return "ActionNavigationNewPasswordRootToNavigationSecurityRoot(actionId=2131361894){securityMode=" + getSecurityMode() + "}";
    }
}
