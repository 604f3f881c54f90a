/*
 * Rebuilds the personal-data screen's arguments from an incoming Bundle and exposes them through
 * typed getters. fromBundle is the only shown way to fill the map. It checks each key in turn,
 * throws on a missing or invalid required value, and stores the rest, so the getters assume it has
 * run. equals, hashCode and toString read the same map.
 */
package com.cyvabex.client.ui.personaldata;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class PersonalDataRootFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static PersonalDataRootFragmentArgs fromBundle(Bundle bundle) {
        PersonalDataRootFragmentArgs __result = new PersonalDataRootFragmentArgs();
        // The mode is required and must be non-null. The class check before the read looks at the
        // declared type, so it gives the same outcome on every call.
        if (ArgsBundles.hasKey(PersonalDataRootFragmentArgs.class, bundle, "personal_data_mode")) {
            if (!Parcelable.class.isAssignableFrom(PersonalDataMode.class) &&
                    !Serializable.class.isAssignableFrom(PersonalDataMode.class)) {
                throw new UnsupportedOperationException(PersonalDataMode.class.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.");
            }
            PersonalDataMode personalDataMode;
            // If another type is stored under this key, the cast throws ClassCastException.
            personalDataMode = (PersonalDataMode) bundle.get("personal_data_mode");
            if (personalDataMode == null) {
                throw new IllegalArgumentException("Argument \"personal_data_mode\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("personal_data_mode", personalDataMode);
        } else {
            throw new IllegalArgumentException("Required argument \"personal_data_mode\" is missing and does not have an android:defaultValue");
        }
        String signature;
        // The signature is optional. When it is absent the key is still stored with a null value,
        // so a parsed instance always has this key and getSignature returns null.
        if (bundle.containsKey("signature")) {
            signature = bundle.getString("signature");
            __result.arguments.put("signature", signature);
        } else {
            __result.arguments.put("signature", null);
        }
        String logonName;
        // The logon name must be present as a key, but its value may be null; only a missing key
        // throws. Checks run in the order mode, signature, logon name, so a bundle missing both
        // the mode and the logon name reports the mode.
        if (bundle.containsKey("logonName")) {
            logonName = bundle.getString("logonName");
            __result.arguments.put("logonName", logonName);
        } else {
            throw new IllegalArgumentException("Required argument \"logonName\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public PersonalDataMode getPersonalDataMode() {
        return (PersonalDataMode) arguments.get("personal_data_mode");
    }

    public String getSignature() {
        return (String) arguments.get("signature");
    }

    public String getLogonName() {
        return (String) arguments.get("logonName");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PersonalDataRootFragmentArgs that = (PersonalDataRootFragmentArgs) object;
        if (arguments.containsKey("personal_data_mode") != that.arguments.containsKey("personal_data_mode")) {
            return false;
        }
        if (getPersonalDataMode() != null ? !getPersonalDataMode().equals(that.getPersonalDataMode()) : that.getPersonalDataMode() != null) {
            return false;
        }
        if (arguments.containsKey("signature") != that.arguments.containsKey("signature")) {
            return false;
        }
        if (getSignature() != null ? !getSignature().equals(that.getSignature()) : that.getSignature() != null) {
            return false;
        }
        if (arguments.containsKey("logonName") != that.arguments.containsKey("logonName")) {
            return false;
        }
        if (getLogonName() != null ? !getLogonName().equals(that.getLogonName()) : that.getLogonName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three values with 31, a null counting as 0; with all three null the result
        // goes 31, 961, 29791.
        int result = 1;
        result = 31 * result + (getPersonalDataMode() != null ? getPersonalDataMode().hashCode() : 0);
        result = 31 * result + (getSignature() != null ? getSignature().hashCode() : 0);
        result = 31 * result + (getLogonName() != null ? getLogonName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PersonalDataRootFragmentArgs{"
                + "personalDataMode=" + getPersonalDataMode()
                + ", signature=" + getSignature()
                + ", logonName=" + getLogonName()
                + "}";
    }
}
