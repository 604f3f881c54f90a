/*
 * Carries the arguments for navigating from the password screen to the use-for-login screen: a
 * required login and a signature that may be null, both always stored in the public arguments map.
 * getArguments copies them into a Bundle under "login" and "signature", the same key names
 * PasswordRootFragmentArgs.fromBundle reads. The getters, equals, hashCode and toString read from
 * the same map.
 */
package com.cyvabex.client.ui.password;

import android.os.Bundle;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

public final class PasswordToUseForLoginArgs implements NavDirections {

    /**
     * Raw map of the two arguments keyed by their Bundle names; getters cast on read.
     */
    public final HashMap arguments = new HashMap();

    /**
     * login must be non-null or IllegalArgumentException is thrown; signature is stored even when
     * null, so both keys are always present.
     */
    public PasswordToUseForLoginArgs(
            String login,
            String signature
    ) {
        if (login == null) {
            throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("login", login);
        this.arguments.put("signature", signature);
    }

    @Override
    @SuppressWarnings(
            "unchecked"
    )
    public Bundle getArguments() {
        // New Bundle on each call; keys are copied only if present, so removing signature from the
        // map leaves it out of the Bundle instead of writing null.
        Bundle result = new Bundle();
        if (this.arguments.containsKey("login")) {
            String login = (String) this.arguments.get("login");
            result.putString("login", login);
        }
        if (this.arguments.containsKey("signature")) {
            String signature = (String) this.arguments.get("signature");
            result.putString("signature", signature);
        }
        return result;
    }

    @SuppressWarnings(
            "unchecked"
    )
    public String getLogin() {
        return (String) arguments.get("login");
    }

    @SuppressWarnings(
            "unchecked"
    )
    public String getSignature() {
        return (String) arguments.get("signature");
    }

    /**
     * Exact class match, then presence and null-safe value checks for login and then signature.
     */
    @Override
    public boolean equals(
            Object object
    ) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PasswordToUseForLoginArgs that = (PasswordToUseForLoginArgs) object;
        if (arguments.containsKey("login") != that.arguments.containsKey("login")) {
            return false;
        }
        if (getLogin() != null ? !getLogin().equals(that.getLogin()) : that.getLogin() != null) {
            return false;
        }
        if (arguments.containsKey("signature") != that.arguments.containsKey("signature")) {
            return false;
        }
        if (getSignature() != null ? !getSignature().equals(that.getSignature()) : that.getSignature() != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds login as 31 * 1 + hash, then passes result * 31, the signature hash (0 when null), 31
     * and the action id to HashSteps.step. Example: login "a" (97) gives 128, so step receives
     * 3968.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getLogin() != null ? getLogin().hashCode() : 0);
        return HashSteps.step(result * 31, getSignature() != null ? getSignature().hashCode() : 0, 31,
                R.id.action_navigation_password_to_navigation_use_for_login_root);
    }

    /**
     * Navigation action resource id for this transition, also passed into hashCode.
     */
    @Override
    public int getActionId() {
        return R.id.action_navigation_password_to_navigation_use_for_login_root;
    }

    /**
     * The label's actionId is a literal number, not read from R.id.
     */
    @Override
    public String toString() {
        return "ActionNavigationPasswordToNavigationUseForLoginRoot(actionId=2131361925){"
                + "login=" + getLogin()
                + ", signature=" + getSignature()
                + "}";
    }
}
