/*
 * Carries the single argument for navigating from the password screen to the security screen: a
 * required SecurityMode stored in the public arguments map. getArguments writes it into a Bundle
 * as a Parcelable or a Serializable, and the getter, equals, hashCode and toString read it back
 * from the map.
 */
package com.cyvabex.client.ui.password;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.security.SecurityMode;

import java.io.Serializable;
import java.util.HashMap;

public final class PasswordToSecurityArgs implements NavDirections {
    /**
     * Raw map holding the one argument under key "security_mode".
     */
    public final HashMap arguments = new HashMap();

    /**
     * A null securityMode throws IllegalArgumentException, so the map always starts with a
     * non-null mode.
     */
    public PasswordToSecurityArgs(
            SecurityMode securityMode
    ) {
        if (securityMode == null) {
            throw new IllegalArgumentException("Argument \"security_mode\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("security_mode", securityMode);
    }

    @Override
    @SuppressWarnings(
            "unchecked"
    )
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("security_mode")) {
            SecurityMode securityMode = (SecurityMode) this.arguments.get("security_mode");
            // Picks Parcelable if SecurityMode implements it, otherwise Serializable, which covers
            // every Java enum; a type that is neither throws UnsupportedOperationException at
            // Bundle-building time.
            if (Parcelable.class.isAssignableFrom(SecurityMode.class)
                    || securityMode == null) {
                result.putParcelable("security_mode", (Parcelable) Parcelable.class.cast(securityMode));
            } else if (Serializable.class.isAssignableFrom(SecurityMode.class)) {
                result.putSerializable("security_mode", (Serializable) Serializable.class.cast(securityMode));
            } else {
                throw new UnsupportedOperationException(SecurityMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public SecurityMode getSecurityMode() {
        return (SecurityMode) arguments.get("security_mode");
    }

    /**
     * Equal when both have the exact same class, the same presence of the mode key and equal
     * modes, with nulls handled on both sides.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(
            Object o
    ) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PasswordToSecurityArgs that = (PasswordToSecurityArgs) o;
        if (arguments.containsKey("security_mode") != that.arguments.containsKey("security_mode")) {
            return false;
        }
        if (getSecurityMode() != null ? !getSecurityMode().equals(that.getSecurityMode()) : that.getSecurityMode() != null) {
            return false;
        }
        return true;
    }

    /**
     * Passes the mode hash (0 for null), 31, 31 and the action id to HashSteps.step and returns
     * its value. The running value is the first argument here, whereas the other classes pass
     * result * 31 first and the last field's hash second.
     */
    @Override
    public int hashCode() {
        return HashSteps.step(getSecurityMode() != null ? getSecurityMode().hashCode() : 0, 31, 31,
                R.id.action_navigation_password_to_navigation_security_root);
    }

    /**
     * Navigation action resource id used both here and in hashCode.
     */
    @Override
    public int getActionId() {
        return R.id.action_navigation_password_to_navigation_security_root;
    }

    @Override
    public String toString() {
        // The actionId shown is a literal in the string, separate from R.id.
        return "ActionNavigationPasswordToNavigationSecurityRoot(actionId=2131361924){"
                + "securityMode=" + getSecurityMode()
                + "}";
    }
}
