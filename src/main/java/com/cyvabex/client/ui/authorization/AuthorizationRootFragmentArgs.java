/*
 * Reads the authorization screen's navigation arguments out of a Bundle into a map and returns the
 * account through a typed getter.
 */
package com.cyvabex.client.ui.authorization;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.cyvabex.client.data.model.Account;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Arguments of the authorization screen: the account to sign in to, which callers may pass as
 * null. "passwordChanged" is read by the fragment straight from its arguments.
 */
public final class AuthorizationRootFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; fromBundle puts the one key account.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static AuthorizationRootFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AuthorizationRootFragmentArgs __result = new AuthorizationRootFragmentArgs();
        // Sets the app's class loader so the Bundle can unmarshal the Account it holds.
        bundle.setClassLoader(AuthorizationRootFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("account")) {
            Account account;
            // Account's type is fixed, so this test gives the same result on every call; every
            // call would throw only if Account were neither Parcelable nor Serializable.
            if (Parcelable.class.isAssignableFrom(Account.class) || Serializable.class
                    .isAssignableFrom(Account.class)) {
                account = (Account) bundle.get("account");
            } else {
                throw new UnsupportedOperationException(
                        Account.class.getName() + " must implement Parcelable or Serializable " +
                                "or must be an Enum.");
            }
            __result.arguments.put("account", account);
        } else {
            // The key must be present even though its value may be null; if it is absent, the
            // arguments cannot be built.
            throw new IllegalArgumentException("Required argument \"account\" is missing and " +
                    "does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Returns null when the bundle held account with a null value.
     */
    public Account getAccount() {
        return (Account) arguments.get("account");
    }
}
