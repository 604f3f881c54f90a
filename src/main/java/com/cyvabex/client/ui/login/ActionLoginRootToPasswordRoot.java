/*
 * Carries the arguments for the navigation action from the login screen to the password screen.
 * The constructor requires only the login and puts only that key. getArguments always writes all
 * three keys, filling in a null signature and a false isFirstPassChecking when those keys are not
 * in the public map. The getters give the same fallbacks, so what a caller reads matches what the
 * bundle sends. equals and hashCode are built on the same map.
 */
package com.cyvabex.client.ui.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

/**
 * Directions for action {@link R.id#action_navigation_login_root_to_navigation_password_root}
 */
public final class ActionLoginRootToPasswordRoot implements NavDirections {

    /**
     * The HashMap where current arguments are stored.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Constructor with all needed arguments.
     *
     * @param login User login
     */
    public ActionLoginRootToPasswordRoot(@NonNull String login) {
        // A null login throws IllegalArgumentException before anything is stored. getLogin is
        // therefore non-null after construction, unless the public map is edited.
        if (login == null) {
            throw new IllegalArgumentException(
                    "Argument \"login\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("login", login);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("login")) {
            String login = (String) this.arguments.get("login");
            __outArguments.putString("login", login);
        }
        // When the key is missing, an explicit null is written so the receiving side always finds
        // "signature". getSignature likewise returns null, because HashMap.get gives null for an
        // absent key.
        if (this.arguments.containsKey("signature")) {
            String signature = (String) this.arguments.get("signature");
            __outArguments.putString("signature", signature);
        } else {
            __outArguments.putString("signature", null);
        }
        // When the key is missing, false is written, matching the fallback in
        // getIsFirstPassChecking.
        if (this.arguments.containsKey("isFirstPassChecking")) {
            boolean isFirstPassChecking = (boolean) this.arguments.get("isFirstPassChecking");
            __outArguments.putBoolean("isFirstPassChecking", isFirstPassChecking);
        } else {
            __outArguments.putBoolean("isFirstPassChecking", false);
        }
        return __outArguments;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_login_root_to_navigation_password_root;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLogin() {
        return (String) arguments.get("login");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSignature() {
        return (String) arguments.get("signature");
    }

    public boolean getIsFirstPassChecking() {
        // Not set by the constructor; falls back to the same default as getArguments()
        return arguments.containsKey("isFirstPassChecking")
                ? (boolean) arguments.get("isFirstPassChecking") : false;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionLoginRootToPasswordRoot that = (ActionLoginRootToPasswordRoot) object;
        if (arguments.containsKey("login") != that.arguments.containsKey("login")) {
            return false;
        }
        if (getLogin() != null ? !getLogin().equals(that.getLogin())
                : that.getLogin() != null) {
            return false;
        }
        if (arguments.containsKey("signature") != that.arguments.containsKey("signature")) {
            return false;
        }
        if (getSignature() != null ? !getSignature().equals(that.getSignature())
                : that.getSignature() != null) {
            return false;
        }
        // Presence is compared before the value. An instance that has put isFirstPassChecking as
        // false is not equal to one without the key, though both getters return false.
        if (arguments.containsKey("isFirstPassChecking") != that.arguments
                .containsKey("isFirstPassChecking")) {
            return false;
        }
        return getIsFirstPassChecking() == that.getIsFirstPassChecking();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Login, signature and the boolean as 1 or 0 are folded with the multiplier 31, and a
        // fixed integer is added last. With a null signature and the default false, the middle two
        // steps each just multiply the running result by 31.
        result = 31 * result + (getLogin() != null ? getLogin().hashCode() : 0);
        result = 31 * result + (getSignature() != null ? getSignature().hashCode() : 0);
        result = 31 * result + (getIsFirstPassChecking() ? 1 : 0);
        result = 31 * result + 2131361891;
        return result;
    }

    @Override
    public String toString() {
        return "ActionNavigationLoginRootToNavigationPasswordRoot(actionId=2131361891){"
                + "login=" + getLogin()
                + ", signature=" + getSignature()
                + ", isFirstPassChecking=" + getIsFirstPassChecking()
                + "}";
    }
}
