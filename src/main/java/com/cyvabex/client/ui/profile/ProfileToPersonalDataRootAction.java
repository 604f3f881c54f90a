/*
 * Describes the navigation action from the profile screen to the personal-data screen, carrying a
 * personal-data mode, a logon name and a signature. The constructor stores the mode and logon name
 * in a map. Nothing in this class sets the signature key, so getSignature returns null unless the
 * public map is written to directly. getArguments converts the map to a Bundle for the navigation
 * library, and the getters, equals, hashCode and toString all read the same map.
 */
package com.cyvabex.client.ui.profile;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.personaldata.PersonalDataMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ProfileToPersonalDataRootAction implements NavDirections {
    public final HashMap values;

    /**
     * Only the mode must be non-null. logonName is stored even when null, so its key is present on
     * every constructed instance and a null name reaches the Bundle as a null string.
     */
    public ProfileToPersonalDataRootAction(PersonalDataMode personalDataMode, String str) {
        this.values = new HashMap();
        if (personalDataMode != null) {
            this.values.put("personal_data_mode", personalDataMode);
            this.values.put("logonName", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"personal_data_mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_profile_to_navigation_personal_data_root;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("personal_data_mode")) {
            PersonalDataMode personalDataMode = (PersonalDataMode) this.values.get("personal_data_mode");
            // Picks the Bundle encoding from the PersonalDataMode type: Parcelable when the type
            // implements it or the value is null, otherwise Serializable. Any other type makes
            // getArguments throw UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(PersonalDataMode.class) || personalDataMode == null) {
                bundle.putParcelable("personal_data_mode", (Parcelable) Parcelable.class.cast(personalDataMode));
            } else if (Serializable.class.isAssignableFrom(PersonalDataMode.class)) {
                bundle.putSerializable("personal_data_mode", (Serializable) Serializable.class.cast(personalDataMode));
            } else {
                throw new UnsupportedOperationException(PersonalDataMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The signature key is written in both branches, so the Bundle always carries it, as null
        // when the map has none. The logon name, by contrast, is written only when its key exists.
        if (this.values.containsKey("signature")) {
            bundle.putString("signature", (String) this.values.get("signature"));
        } else {
            bundle.putString("signature", null);
        }
        if (this.values.containsKey("logonName")) {
            bundle.putString("logonName", (String) this.values.get("logonName"));
        }
        return bundle;
    }

    public PersonalDataMode getPersonalDataMode() {
        return (PersonalDataMode) this.values.get("personal_data_mode");
    }

    public String getSignature() {
        return (String) this.values.get("signature");
    }

    public String getLogonName() {
        return (String) this.values.get("logonName");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProfileToPersonalDataRootAction profileToPersonalDataRootAction = (ProfileToPersonalDataRootAction) obj;
        if (this.values.containsKey("personal_data_mode") != profileToPersonalDataRootAction.values.containsKey("personal_data_mode")) {
            return false;
        }
        if (getPersonalDataMode() == null ? profileToPersonalDataRootAction.getPersonalDataMode() != null : !getPersonalDataMode().equals(profileToPersonalDataRootAction.getPersonalDataMode())) {
            return false;
        }
        // Signature presence is compared as well. Instances made by the constructor both lack this
        // key, so the check only differs once the public map has been edited.
        if (this.values.containsKey("signature") != profileToPersonalDataRootAction.values.containsKey("signature")) {
            return false;
        }
        if (getSignature() == null ? profileToPersonalDataRootAction.getSignature() != null : !getSignature().equals(profileToPersonalDataRootAction.getSignature())) {
            return false;
        }
        if (this.values.containsKey("logonName") != profileToPersonalDataRootAction.values.containsKey("logonName")) {
            return false;
        }
        if (getLogonName() == null ? profileToPersonalDataRootAction.getLogonName() != null : !getLogonName().equals(profileToPersonalDataRootAction.getLogonName())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Builds a partial hash from mode and signature with multiplier 31. It then passes that
        // value, the logon name hash (0 for null), 31 and the action id to HashSteps.step.
        // Example: null mode and null signature give ((0 + 31) * 31 + 0) * 31 = 29791 as the first
        // argument.
        return HashSteps.step(((((getPersonalDataMode() != null ? getPersonalDataMode().hashCode() : 0) + 31) * 31) + (getSignature() != null ? getSignature().hashCode() : 0)) * 31, getLogonName() != null ? getLogonName().hashCode() : 0, 31, R.id.action_navigation_profile_to_navigation_personal_data_root);
    }

    public String toString() {
        return "ActionNavigationProfileToNavigationPersonalDataRoot(actionId=2131361944){personalDataMode=" + getPersonalDataMode() + ", signature=" + getSignature() + ", logonName=" + getLogonName() + "}";
    }
}
