/*
 * Carries the arguments for the navigation action from the login screen to the personal data
 * screen. The constructor requires a PersonalDataMode and accepts a nullable logon name, storing
 * both in the public map. getArguments converts the map into a Bundle, adding a null signature
 * when no signature key is present. The getters, equals, hashCode and toString read the same map,
 * so they stay consistent with the bundle.
 */
package com.cyvabex.client.ui.login;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.personaldata.PersonalDataMode;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Directions for action
 * {@link R.id#action_navigation_login_root_to_navigation_personal_data_root}.
 */
public final class ActionLoginRootToPersonalDataRoot implements NavDirections {

    /**
     * The HashMap where current arguments are stored.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Constructor with all needed arguments.
     *
     * @param personalDataMode PersonalDataMode
     * @param logonName        logon name
     */
    public ActionLoginRootToPersonalDataRoot(@NonNull PersonalDataMode personalDataMode,
                                             @Nullable String logonName) {
        // Only the mode is required. logonName is put even when null, so the "logonName" key is
        // always present after construction.
        if (personalDataMode == null) {
            throw new IllegalArgumentException(
                    "Argument \"personal_data_mode\" is marked as non-null "
                            + "but was passed a null value.");
        }
        this.arguments.put("personal_data_mode", personalDataMode);
        this.arguments.put("logonName", logonName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("personal_data_mode")) {
            PersonalDataMode personalDataMode =
                    (PersonalDataMode) this.arguments.get("personal_data_mode");
            // The declared PersonalDataMode class, not the value, picks the branch. Parcelable
            // types, or a null value, go in through putParcelable. Serializable types, including
            // any enum, go in through putSerializable. A type that is neither throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(PersonalDataMode.class)
                    || personalDataMode == null) {
                __outArguments.putParcelable("personal_data_mode",
                        (Parcelable) Parcelable.class.cast(personalDataMode));
            } else if (Serializable.class.isAssignableFrom(PersonalDataMode.class)) {
                __outArguments.putSerializable("personal_data_mode",
                        (Serializable) Serializable.class.cast(personalDataMode));
            } else {
                throw new UnsupportedOperationException(PersonalDataMode.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The constructor never puts "signature", so unless a caller adds it to the public map,
        // the bundle carries an explicit null under this key.
        if (this.arguments.containsKey("signature")) {
            String signature = (String) this.arguments.get("signature");
            __outArguments.putString("signature", signature);
        } else {
            __outArguments.putString("signature", null);
        }
        // Always present after construction, so the bundle always holds "logonName", possibly as
        // null.
        if (this.arguments.containsKey("logonName")) {
            String logonName = (String) this.arguments.get("logonName");
            __outArguments.putString("logonName", logonName);
        }
        return __outArguments;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_login_root_to_navigation_personal_data_root;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PersonalDataMode getPersonalDataMode() {
        // Returns the value stored by the constructor. The @NonNull here relies on the
        // constructor's null check and on nobody replacing the map entry.
        return (PersonalDataMode) arguments.get("personal_data_mode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSignature() {
        return (String) arguments.get("signature");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
        ActionLoginRootToPersonalDataRoot that = (ActionLoginRootToPersonalDataRoot) object;
        // Each key's presence is compared before its value. A key mapped to null therefore differs
        // from a missing key, although the getter returns null for both.
        if (arguments.containsKey("personal_data_mode") != that.arguments
                .containsKey("personal_data_mode")) {
            return false;
        }
        if (getPersonalDataMode() != null ? !getPersonalDataMode().equals(that
                .getPersonalDataMode())
                : that.getPersonalDataMode() != null) {
            return false;
        }
        if (arguments.containsKey("signature") != that.arguments.containsKey("signature")) {
            return false;
        }
        if (getSignature() != null ? !getSignature().equals(that.getSignature())
                : that.getSignature() != null) {
            return false;
        }
        if (arguments.containsKey("logonName") != that.arguments.containsKey("logonName")) {
            return false;
        }
        return getLogonName() != null ? getLogonName().equals(that.getLogonName())
                : that.getLogonName() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Unlike the OTP and password classes, the last term here calls getActionId(). With all
        // three values null, the value traces as 1 → 31 → 961 → 29791 → 31 * 29791 + actionId.
        result = 31 * result + (getPersonalDataMode() != null ? getPersonalDataMode().hashCode() : 0);
        result = 31 * result + (getSignature() != null ? getSignature().hashCode() : 0);
        result = 31 * result + (getLogonName() != null ? getLogonName().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionNavigationLoginRootToNavigationPersonalDataRoot(actionId=2131361892){"
                + "personalDataMode=" + getPersonalDataMode()
                + ", signature=" + getSignature()
                + ", logonName=" + getLogonName()
                + "}";
    }
}
