/*
 * Carries the arguments for navigating from the phone one-time-code screen to the personal-data
 * screen: a required mode and an optional logon name, held in the public arguments map.
 * getArguments turns the map into a Bundle, and the getters, equals, hashCode and toString read
 * the same map. The constructor never stores a signature, so getSignature returns null unless some
 * caller puts one into the public map. getArguments still always writes a signature entry.
 */
package com.cyvabex.client.ui.otp;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.personaldata.PersonalDataMode;

import java.io.Serializable;
import java.util.HashMap;

public final class OtpPhoneToPersonalDataArgs implements NavDirections {

    /**
     * Raw map of argument values keyed by their Bundle names; the getters cast on read.
     */
    public final HashMap arguments = new HashMap();

    /**
     * personalDataMode must be non-null or IllegalArgumentException is thrown; logonName is stored
     * even when null, so its key is always present.
     */
    public OtpPhoneToPersonalDataArgs(
            PersonalDataMode personalDataMode,
            String logonName
    ) {
        if (personalDataMode == null) {
            throw new IllegalArgumentException("Argument \"personal_data_mode\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("personal_data_mode", personalDataMode);
        this.arguments.put("logonName", logonName);
    }

    @Override
    @SuppressWarnings(
            "unchecked"
    )
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("personal_data_mode")) {
            PersonalDataMode personalDataMode = (PersonalDataMode) this.arguments.get("personal_data_mode");
            // Parcelable is tried before Serializable, which covers every Java enum; if the mode
            // type is neither, UnsupportedOperationException is thrown when the Bundle is built,
            // not at construction.
            if (Parcelable.class.isAssignableFrom(PersonalDataMode.class)
                    || personalDataMode == null) {
                result.putParcelable("personal_data_mode", (Parcelable) Parcelable.class.cast(personalDataMode));
            } else if (Serializable.class.isAssignableFrom(PersonalDataMode.class)) {
                result.putSerializable("personal_data_mode", (Serializable) Serializable.class.cast(personalDataMode));
            } else {
                throw new UnsupportedOperationException(PersonalDataMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Unlike the other keys, signature is written in every case, as null when the map lacks
        // it, so the Bundle always contains a "signature" key.
        result.putString("signature", this.arguments.containsKey("signature") ? (String) this.arguments.get("signature") : null);
        if (this.arguments.containsKey("logonName")) {
            String logonName = (String) this.arguments.get("logonName");
            result.putString("logonName", logonName);
        }
        return result;
    }

    @SuppressWarnings(
            "unchecked"
    )
    public String getLogonName() {
        return (String) arguments.get("logonName");
    }

    @SuppressWarnings("unchecked")
    public PersonalDataMode getPersonalDataMode() {
        return (PersonalDataMode) arguments.get("personal_data_mode");
    }

    @SuppressWarnings("unchecked")
    public String getSignature() {
        return (String) arguments.get("signature");
    }

    /**
     * Exact class match, then presence and null-safe value match for mode, signature and logonName
     * in that order; a missing signature key on both sides counts as equal.
     */
    @Override
    public boolean equals(
            Object o
    ) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OtpPhoneToPersonalDataArgs that = (OtpPhoneToPersonalDataArgs) o;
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

    /**
     * Example: if the mode hashed to 2 and signature is null, result becomes 33 and then 1023, and
     * step receives 31713, the logon-name hash (0 when null), 31 and the action id.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getPersonalDataMode() != null ? getPersonalDataMode().hashCode() : 0);
        result = 31 * result + (getSignature() != null ? getSignature().hashCode() : 0);
        return HashSteps.step(result * 31, getLogonName() != null ? getLogonName().hashCode() : 0, 31,
                R.id.action_navigation_otp_phone_root_to_navigation_personal_data_root);
    }

    /**
     * Navigation action resource id for this transition; hashCode also feeds it to HashSteps.step.
     */
    @Override
    public int getActionId() {
        return R.id.action_navigation_otp_phone_root_to_navigation_personal_data_root;
    }

    /**
     * The label's actionId is a fixed number typed into the string, independent of R.id.
     */
    @Override
    public String toString() {
        return "ActionNavigationOtpPhoneRootToNavigationPersonalDataRoot(actionId=2131361917){"
                + "personalDataMode=" + getPersonalDataMode()
                + ", signature=" + getSignature()
                + ", logonName=" + getLogonName()
                + "}";
    }
}
