/*
 * Rebuilds a screen's arguments from a navigation Bundle, requiring a non-null "security_mode"
 * entry, and exposes it through getSecurityMode. fromBundle fills the map. An instance made with
 * the public constructor starts empty, so its mode reads as null. equals, hashCode and toString
 * all derive from that single entry.
 */
package com.cyvabex.client.ui.security;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class SecurityRootFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public SecurityRootFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Fails in three ways instead of returning a partly filled object: the key is missing,
     * SecurityMode is neither Parcelable nor Serializable, or the stored value is null.
     */
    public static SecurityRootFragmentArgs fromBundle(Bundle bundle) {
        SecurityRootFragmentArgs securityRootFragmentArgs = new SecurityRootFragmentArgs();
        if (ArgsBundles.hasKey(SecurityRootFragmentArgs.class, bundle, "security_mode")) {
            // The type check runs on the class before any read. The value is then fetched with the
            // untyped get and cast, so a value of another type under this key would raise
            // ClassCastException.
            if (Parcelable.class.isAssignableFrom(SecurityMode.class) || Serializable.class.isAssignableFrom(SecurityMode.class)) {
                SecurityMode securityMode = (SecurityMode) bundle.get("security_mode");
                if (securityMode != null) {
                    securityRootFragmentArgs.arguments.put("security_mode", securityMode);
                } else {
                    throw new IllegalArgumentException("Argument \"security_mode\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(SecurityMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            throw new IllegalArgumentException("Required argument \"security_mode\" is missing and does not have an android:defaultValue");
        }
        return securityRootFragmentArgs;
    }

    public final SecurityMode getSecurityMode() {
        return (SecurityMode) this.arguments.get("security_mode");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean z = false;
        if (obj == null || SecurityRootFragmentArgs.class != obj.getClass()) {
            return false;
        }
        SecurityRootFragmentArgs securityRootFragmentArgs = (SecurityRootFragmentArgs) obj;
        // An instance from the constructor has no key, so it equals only another empty instance,
        // never one made by fromBundle.
        if (this.arguments.containsKey("security_mode") != securityRootFragmentArgs.arguments.containsKey("security_mode")) {
            return false;
        }
        if (getSecurityMode() == null ? securityRootFragmentArgs.getSecurityMode() == null : getSecurityMode().equals(securityRootFragmentArgs.getSecurityMode())) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        if (getSecurityMode() != null) {
            i = getSecurityMode().hashCode();
        }
        // Yields 31 when the mode is null, otherwise 31 plus the mode's hash.
        return 31 + i;
    }

    @Override
    public final String toString() {
        return "SecurityRootFragmentArgs{securityMode=" + getSecurityMode() + "}";
    }
}
