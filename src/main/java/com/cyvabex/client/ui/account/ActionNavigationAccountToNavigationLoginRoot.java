/*
 * Describes the navigation action from the account screen to the login root: a required login mode
 * plus an optional signature, both kept in a public map keyed by their bundle names. getArguments
 * turns that map into a Bundle, choosing Parcelable or Serializable encoding for the mode, while
 * getActionId names the action resource. equals, hashCode and toString read the same map, so
 * anything placed there directly affects all of them.
 */
package com.cyvabex.client.ui.account;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.login.LoginMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationAccountToNavigationLoginRoot implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * A null mode throws IllegalArgumentException before anything is stored; signature is not set
     * here, so it stays absent unless put into the map directly.
     */
    public ActionNavigationAccountToNavigationLoginRoot(final LoginMode loginMode) {
        if (loginMode != null) {
            this.arguments.put("login_mode", loginMode);
            return;
        }
        throw new IllegalArgumentException("Argument \"login_mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();
        if (this.arguments.containsKey("login_mode")) {
            final LoginMode loginMode = (LoginMode) this.arguments.get("login_mode");
            // The encoding follows the declared type: Parcelable if LoginMode implements it or the
            // value is null, which the cast allows, else Serializable; a non-null mode whose type
            // implements neither throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(LoginMode.class) || loginMode == null) {
                bundle.putParcelable("login_mode", (Parcelable) Parcelable.class.cast(loginMode));
            } else {
                if (!Serializable.class.isAssignableFrom(LoginMode.class)) {
                    throw new UnsupportedOperationException(LoginMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("login_mode", (Serializable) Serializable.class.cast(loginMode));
            }
        }
        String string;
        // The signature key is written even when absent from the map, with a null value, so the
        // produced bundle always contains it.
        if (this.arguments.containsKey("signature")) {
            string = (String) this.arguments.get("signature");
        } else {
            string = null;
        }
        bundle.putString("signature", string);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_navigation_account_to_navigation_login_root;
    }

    public final LoginMode getLoginMode() {
        return (LoginMode) this.arguments.get("login_mode");
    }

    public final String getSignature() {
        return (String) this.arguments.get("signature");
    }

    /**
     * Equal only for the same class when both keys are present in both or neither and the mode and
     * signature values match, null matching only null.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (ActionNavigationAccountToNavigationLoginRoot.class == o.getClass()) {
                final ActionNavigationAccountToNavigationLoginRoot navigationAccountToNavigationLoginRoot = (ActionNavigationAccountToNavigationLoginRoot) o;
                if (this.arguments.containsKey("login_mode") != navigationAccountToNavigationLoginRoot.arguments.containsKey("login_mode")) {
                    return false;
                }
                if (this.getLoginMode() != null) {
                    if (!this.getLoginMode().equals(navigationAccountToNavigationLoginRoot.getLoginMode())) {
                        return false;
                    }
                } else if (navigationAccountToNavigationLoginRoot.getLoginMode() != null) {
                    return false;
                }
                if (this.arguments.containsKey("signature") != navigationAccountToNavigationLoginRoot.arguments.containsKey("signature")) {
                    return false;
                }
                if (this.getSignature() != null) {
                    if (!this.getSignature().equals(navigationAccountToNavigationLoginRoot.getSignature())) {
                        return false;
                    }
                } else if (navigationAccountToNavigationLoginRoot.getSignature() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Folds the mode hash (0 if null) into (hash + 31) * 31, then hands that, the signature hash
     * (0 if null), the multiplier 31 and the action id to HashSteps.step; with a null mode the
     * first part is 31 * 31 = 961.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        if (this.getLoginMode() != null) {
            hashCode = this.getLoginMode().hashCode();
        } else {
            hashCode = 0;
        }
        int hashCode2;
        if (this.getSignature() != null) {
            hashCode2 = this.getSignature().hashCode();
        } else {
            hashCode2 = 0;
        }
        return HashSteps.step((hashCode + 31) * 31, hashCode2, 31, R.id.action_navigation_account_to_navigation_login_root);
    }

    /**
     * Prints the action id number and both values, showing null for an absent signature.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ActionNavigationAccountToNavigationLoginRoot(actionId=");
        sb.append(R.id.action_navigation_account_to_navigation_login_root);
        sb.append("){loginMode=");
        sb.append(this.getLoginMode());
        sb.append(", signature=");
        sb.append(this.getSignature());
        sb.append("}");
        return sb.toString();
    }
}
