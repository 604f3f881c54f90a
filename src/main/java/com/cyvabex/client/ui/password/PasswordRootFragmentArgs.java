/*
 * Rebuilds the password screen's arguments on the receiving side from a navigation Bundle through
 * fromBundle, which is the only shown code that fills the arguments map. login is required and
 * non-null, signature is optional and stored as null when absent, and isFirstPassChecking defaults
 * to false. The getters, equals, hashCode and toString then read from that map.
 */
package com.cyvabex.client.ui.password;

import android.os.Bundle;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class PasswordRootFragmentArgs implements NavArgs {
    /**
     * Filled by fromBundle with all three keys; an instance made with the implicit no-argument
     * constructor starts with an empty map.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings(
            "unchecked"
    )
    public static PasswordRootFragmentArgs fromBundle(Bundle bundle) {
        PasswordRootFragmentArgs __result = new PasswordRootFragmentArgs();
        // The presence of login is tested through ArgsBundles.hasKey, while the other keys use
        // bundle.containsKey directly. A missing login and a login stored as null both end in
        // IllegalArgumentException, so no instance is returned without a login.
        if (ArgsBundles.hasKey(PasswordRootFragmentArgs.class, bundle, "login")) {
            String login;
            login = bundle.getString("login");
            if (login == null) {
                throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("login", login);
        } else {
            throw new IllegalArgumentException("Required argument \"login\" is missing and does not have an android:defaultValue");
        }
        // signature is put whether or not the Bundle has it, so after fromBundle the key is always
        // present and only its value can differ.
        __result.arguments.put("signature", bundle.containsKey("signature") ? bundle.getString("signature") : null);
        // When the flag is absent it is stored as false, so a Bundle with no flag and one with an
        // explicit false give equal objects.
        if (bundle.containsKey("isFirstPassChecking")) {
            boolean isFirstPassChecking = bundle.getBoolean("isFirstPassChecking");
            __result.arguments.put("isFirstPassChecking", isFirstPassChecking);
        } else {
            __result.arguments.put("isFirstPassChecking", false);
        }
        return __result;
    }

    /**
     * Unboxes the stored Boolean, so it depends on fromBundle having put a value; a missing entry
     * would throw NullPointerException here.
     */
    public boolean getIsFirstPassChecking() {
        return (boolean) arguments.get("isFirstPassChecking");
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
     * Exact class match, then presence and value checks for login, signature and
     * isFirstPassChecking in turn; the flag is compared as a primitive after unboxing.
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
        PasswordRootFragmentArgs that = (PasswordRootFragmentArgs) object;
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
        if (arguments.containsKey("isFirstPassChecking") != that.arguments.containsKey("isFirstPassChecking")) {
            return false;
        }
        if (getIsFirstPassChecking() != that.getIsFirstPassChecking()) {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier fold with no action id, since these are destination arguments.
     * Example: login "a" (97), null signature and a true flag give 31+97=128, then 3968, then
     * 123009.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getLogin() != null ? getLogin().hashCode() : 0);
        result = 31 * result + (getSignature() != null ? getSignature().hashCode() : 0);
        result = 31 * result + (getIsFirstPassChecking() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PasswordRootFragmentArgs{"
                + "login=" + getLogin()
                + ", signature=" + getSignature()
                + ", isFirstPassChecking=" + getIsFirstPassChecking()
                + "}";
    }
}
