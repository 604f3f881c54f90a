/*
 * Rebuilds the login screen's arguments from a received Bundle. fromBundle fills the public map,
 * requiring a non-null "login_mode" and defaulting "signature" to null. The getters, equals,
 * hashCode and toString then read that map. It is the reading counterpart of the getArguments
 * methods: a Bundle goes in and typed values come out.
 */
package com.cyvabex.client.ui.login;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class LoginRootFragmentArgs implements NavArgs {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static LoginRootFragmentArgs fromBundle(@NonNull Bundle bundle) {
        LoginRootFragmentArgs __result = new LoginRootFragmentArgs();
        // Setting the class loader before any read lets the bundle unparcel application classes,
        // such as a Parcelable login mode. Otherwise the bundle's default loader may not find
        // those classes.
        bundle.setClassLoader(LoginRootFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("login_mode")) {
            LoginMode loginMode;
            // The check is on the declared LoginMode class only. When it passes, bundle.get
            // returns whatever object was stored, and the cast throws ClassCastException if the
            // stored value is of another type.
            if (Parcelable.class.isAssignableFrom(LoginMode.class) || Serializable.class
                    .isAssignableFrom(LoginMode.class)) {
                loginMode = (LoginMode) bundle.get("login_mode");
            } else {
                throw new UnsupportedOperationException(
                        LoginMode.class.getName() + " must implement Parcelable or Serializable " +
                                "or must be an Enum.");
            }
            // Both a present-but-null value and, below, a missing key throw
            // IllegalArgumentException. Every successful fromBundle therefore yields a non-null
            // login mode.
            if (loginMode == null) {
                throw new IllegalArgumentException("Argument \"login_mode\" is marked as non-null "
                        + "but was passed a null value.");
            }
            __result.arguments.put("login_mode", loginMode);
        } else {
            throw new IllegalArgumentException("Required argument \"login_mode\" is missing and " +
                    "does not have an android:defaultValue");
        }
        // A missing signature is stored as null instead of being left out. Every result of
        // fromBundle therefore has the key, so equals never fails on its presence alone.
        if (bundle.containsKey("signature")) {
            String signature = bundle.getString("signature");
            __result.arguments.put("signature", signature);
        } else {
            __result.arguments.put("signature", null);
        }
        return __result;
    }

    public LoginMode getLoginMode() {
        return (LoginMode) arguments.get("login_mode");
    }

    @SuppressWarnings("unchecked")
    public String getSignature() {
        return (String) arguments.get("signature");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LoginRootFragmentArgs that = (LoginRootFragmentArgs) object;
        if (arguments.containsKey("login_mode") != that.arguments.containsKey("login_mode")) {
            return false;
        }
        if (getLoginMode() != null ? !getLoginMode().equals(that.getLoginMode())
                : that.getLoginMode() != null) {
            return false;
        }
        if (arguments.containsKey("signature") != that.arguments.containsKey("signature")) {
            return false;
        }
        return getSignature() != null ? getSignature().equals(that.getSignature())
                : that.getSignature() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only the two values are hashed; no action id term is added. With both values null the
        // result is 31 * (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (getLoginMode() != null ? getLoginMode().hashCode() : 0);
        result = 31 * result + (getSignature() != null ? getSignature().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LoginRootFragmentArgs{"
                + "loginMode=" + getLoginMode()
                + ", signature=" + getSignature()
                + "}";
    }
}
