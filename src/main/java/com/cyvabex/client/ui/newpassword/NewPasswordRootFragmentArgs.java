/*
 * Rebuilds the new-password screen's arguments from a navigation Bundle and exposes them through
 * typed getters. fromBundle requires a non-null NewPasswordMode and a non-null signature. It then
 * requires the keys logonName, firstName, lastName and middleName to be present, though their
 * values may be null. Any missing or null required value aborts with an exception naming that
 * argument, so an instance returned by fromBundle holds all six keys. equals, hashCode and
 * toString walk the six values in the same fixed order.
 */
package com.cyvabex.client.ui.newpassword;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class NewPasswordRootFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static NewPasswordRootFragmentArgs fromBundle(Bundle bundle) {
        // Holds the name of the first missing name key, used by the single exception thrown after
        // the nested checks.
        String str;
        NewPasswordRootFragmentArgs newPasswordRootFragmentArgs = new NewPasswordRootFragmentArgs();
        // Presence is tested through ArgsBundles.hasKey. When it reports the key absent, the
        // method throws before any other argument is read.
        if (ArgsBundles.hasKey(NewPasswordRootFragmentArgs.class, bundle, "new_password_mode")) {
            // The mode is read with the untyped Bundle.get and then cast, which covers both
            // Parcelable and Serializable storage. A stored value of another type fails with
            // ClassCastException at the cast.
            if (Parcelable.class.isAssignableFrom(NewPasswordMode.class) || Serializable.class.isAssignableFrom(NewPasswordMode.class)) {
                NewPasswordMode newPasswordMode = (NewPasswordMode) bundle.get("new_password_mode");
                if (newPasswordMode != null) {
                    newPasswordRootFragmentArgs.values.put("new_password_mode", newPasswordMode);
                } else {
                    throw new IllegalArgumentException("Argument \"new_password_mode\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(NewPasswordMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"new_password_mode\" is missing and does not have an android:defaultValue");
        }
        // The signature must be present and non-null, checked with plain containsKey and
        // getString. A missing key and a null value raise different messages.
        if (bundle.containsKey("signature")) {
            String string = bundle.getString("signature");
            if (string != null) {
                newPasswordRootFragmentArgs.values.put("signature", string);
                // The name keys are checked in the fixed order logonName, firstName, lastName,
                // middleName, and only for presence. A key mapped to null is accepted and stored
                // as null. Passing the middleName check returns the finished args from inside the
                // nesting.
                if (bundle.containsKey("logonName")) {
                    newPasswordRootFragmentArgs.values.put("logonName", bundle.getString("logonName"));
                    if (bundle.containsKey("firstName")) {
                        newPasswordRootFragmentArgs.values.put("firstName", bundle.getString("firstName"));
                        if (bundle.containsKey("lastName")) {
                            newPasswordRootFragmentArgs.values.put("lastName", bundle.getString("lastName"));
                            if (bundle.containsKey("middleName")) {
                                newPasswordRootFragmentArgs.values.put("middleName", bundle.getString("middleName"));
                                return newPasswordRootFragmentArgs;
                            }
                            str = "middleName";
                        } else {
                            str = "lastName";
                        }
                    } else {
                        str = "firstName";
                    }
                } else {
                    str = "logonName";
                }
                // Example: a bundle with mode, signature and logonName but no firstName sets str
                // to "firstName" and throws here with that name. lastName and middleName are then
                // never examined.
                throw new IllegalArgumentException("Required argument \"" + str + "\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"signature\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"signature\" is missing and does not have an android:defaultValue");
    }

    public String getFirstName() {
        return (String) this.values.get("firstName");
    }

    public String getLastName() {
        return (String) this.values.get("lastName");
    }

    public String getLogonName() {
        return (String) this.values.get("logonName");
    }

    public String getMiddleName() {
        return (String) this.values.get("middleName");
    }

    public NewPasswordMode getNewPasswordMode() {
        return (NewPasswordMode) this.values.get("new_password_mode");
    }

    public String getSignature() {
        return (String) this.values.get("signature");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NewPasswordRootFragmentArgs newPasswordRootFragmentArgs = (NewPasswordRootFragmentArgs) obj;
        // Arguments are compared in declaration order, key presence first and then the value with
        // a null-safe equals. The first difference returns false, and the middleName comparison
        // decides the final result.
        if (this.values.containsKey("new_password_mode") != newPasswordRootFragmentArgs.values.containsKey("new_password_mode")) {
            return false;
        }
        if (getNewPasswordMode() == null ? newPasswordRootFragmentArgs.getNewPasswordMode() != null : !getNewPasswordMode().equals(newPasswordRootFragmentArgs.getNewPasswordMode())) {
            return false;
        }
        if (this.values.containsKey("signature") != newPasswordRootFragmentArgs.values.containsKey("signature")) {
            return false;
        }
        if (getSignature() == null ? newPasswordRootFragmentArgs.getSignature() != null : !getSignature().equals(newPasswordRootFragmentArgs.getSignature())) {
            return false;
        }
        if (this.values.containsKey("logonName") != newPasswordRootFragmentArgs.values.containsKey("logonName")) {
            return false;
        }
        if (getLogonName() == null ? newPasswordRootFragmentArgs.getLogonName() != null : !getLogonName().equals(newPasswordRootFragmentArgs.getLogonName())) {
            return false;
        }
        if (this.values.containsKey("firstName") != newPasswordRootFragmentArgs.values.containsKey("firstName")) {
            return false;
        }
        if (getFirstName() == null ? newPasswordRootFragmentArgs.getFirstName() != null : !getFirstName().equals(newPasswordRootFragmentArgs.getFirstName())) {
            return false;
        }
        if (this.values.containsKey("lastName") != newPasswordRootFragmentArgs.values.containsKey("lastName")) {
            return false;
        }
        if (getLastName() == null ? newPasswordRootFragmentArgs.getLastName() != null : !getLastName().equals(newPasswordRootFragmentArgs.getLastName())) {
            return false;
        }
        if (this.values.containsKey("middleName") != newPasswordRootFragmentArgs.values.containsKey("middleName")) {
            return false;
        }
        if (getMiddleName() == null ? newPasswordRootFragmentArgs.getMiddleName() == null : getMiddleName().equals(newPasswordRootFragmentArgs.getMiddleName())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Standard 31-based fold over the values in the order mode, signature, logonName,
        // firstName, lastName, middleName, with null counting as 0. With every value null the
        // result is 31^6 = 887503681. equals compares the same values, so equal args give equal
        // hashes.
        return (((((((((((getNewPasswordMode() != null ? getNewPasswordMode().hashCode() : 0) + 31) * 31) + (getSignature() != null ? getSignature().hashCode() : 0)) * 31) + (getLogonName() != null ? getLogonName().hashCode() : 0)) * 31) + (getFirstName() != null ? getFirstName().hashCode() : 0)) * 31) + (getLastName() != null ? getLastName().hashCode() : 0)) * 31) + (getMiddleName() != null ? getMiddleName().hashCode() : 0);
    }

    public String toString() {
        return "NewPasswordRootFragmentArgs{newPasswordMode=" + getNewPasswordMode() + ", signature=" + getSignature() + ", logonName=" + getLogonName() + ", firstName=" + getFirstName() + ", lastName=" + getLastName() + ", middleName=" + getMiddleName() + "}";
    }
}
