/*
 * Parses and holds the single argument of the add login root destination, a required AddLoginMode
 * read from a Bundle. fromBundle validates presence, type support and a non-null value before
 * storing it in the public map that the getter, equals, hashCode and toString read.
 */
package com.cyvabex.client.ui.addlogin;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class AddLoginRootFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Checks run in order: key presence via ArgsBundles.hasKey, then whether AddLoginMode
     * implements Parcelable or Serializable, then a non-null value; each failure throws, so no
     * partly built instance is returned.
     */
    public static AddLoginRootFragmentArgs fromBundle(final Bundle bundle) {
        final AddLoginRootFragmentArgs addLoginRootFragmentArgs = new AddLoginRootFragmentArgs();
        if (ArgsBundles.hasKey(AddLoginRootFragmentArgs.class, bundle, "add_login_mode")) {
            // The type check happens before reading, so an unsupported type fails even when the
            // bundle holds a value.
            if (!Parcelable.class.isAssignableFrom(AddLoginMode.class) && !Serializable.class.isAssignableFrom(AddLoginMode.class)) {
                throw new UnsupportedOperationException(AddLoginMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // The untyped Bundle.get result is cast directly to AddLoginMode, so a value of
            // another type raises ClassCastException here.
            final AddLoginMode addLoginMode = (AddLoginMode) bundle.get("add_login_mode");
            if (addLoginMode == null) {
                throw new IllegalArgumentException("Argument \"add_login_mode\" is marked as non-null but was passed a null value.");
            }
            addLoginRootFragmentArgs.arguments.put("add_login_mode", addLoginMode);
            return addLoginRootFragmentArgs;
        } else {
            throw new IllegalArgumentException("Required argument \"add_login_mode\" is missing and does not have an android:defaultValue");
        }
    }

    public final AddLoginMode getAddLoginMode() {
        return (AddLoginMode) this.arguments.get("add_login_mode");
    }

    /**
     * Equal for the same class when the key is present in both or neither and the modes match,
     * null equal only to null.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && AddLoginRootFragmentArgs.class == o.getClass()) {
            final AddLoginRootFragmentArgs addLoginRootFragmentArgs = (AddLoginRootFragmentArgs) o;
            if (this.arguments.containsKey("add_login_mode") != addLoginRootFragmentArgs.arguments.containsKey("add_login_mode")) {
                return false;
            }
            if (this.getAddLoginMode() != null) {
                if (!this.getAddLoginMode().equals(addLoginRootFragmentArgs.getAddLoginMode())) {
                    return false;
                }
            } else if (addLoginRootFragmentArgs.getAddLoginMode() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the mode hash plus 31, so a null or absent mode hashes to 31.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        if (this.getAddLoginMode() != null) {
            hashCode = this.getAddLoginMode().hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode + 31;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AddLoginRootFragmentArgs{addLoginMode=");
        sb.append(this.getAddLoginMode());
        sb.append("}");
        return sb.toString();
    }
}
