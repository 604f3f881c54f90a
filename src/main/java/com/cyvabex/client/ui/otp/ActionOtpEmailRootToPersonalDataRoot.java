/*
 * Carries the arguments for navigating from the e-mail OTP screen to the personal-data screen. The
 * constructor stores the mode and logon name in a public map. getArguments turns that map into a
 * Bundle for the action named by getActionId, and equals, hashCode and toString compare or print
 * the same map. The constructor never stores a signature, yet getArguments still sends a signature
 * key with a null value.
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

public final class ActionOtpEmailRootToPersonalDataRoot implements NavDirections {
    public final HashMap values = new HashMap();

    /**
     * Throws IllegalArgumentException for a null mode; logonName is stored even when null, so its
     * key is always present.
     */
    public ActionOtpEmailRootToPersonalDataRoot(PersonalDataMode personalDataMode, String logonName) {
        if (personalDataMode == null) {
            throw new IllegalArgumentException("Argument \"personal_data_mode\" is marked as non-null but was passed a null value.");
        }
        this.values.put("personal_data_mode", personalDataMode);
        this.values.put("logonName", logonName);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("personal_data_mode")) {
            PersonalDataMode personalDataMode = (PersonalDataMode)this.values.get("personal_data_mode");
            // Chooses putParcelable when PersonalDataMode implements Parcelable or the value is
            // null, putSerializable when the type is only Serializable, and
            // UnsupportedOperationException otherwise.
            if (Parcelable.class.isAssignableFrom(PersonalDataMode.class) || personalDataMode == null) {
                bundle.putParcelable("personal_data_mode", (Parcelable)Parcelable.class.cast(personalDataMode));
            } else {
                if (!Serializable.class.isAssignableFrom(PersonalDataMode.class)) {
                    throw new UnsupportedOperationException(PersonalDataMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("personal_data_mode", (Serializable)Serializable.class.cast(personalDataMode));
            }
        }

        // Falls back to an explicit null entry, so the destination always finds a signature key.
        // Because the constructor never stores a signature, the else branch runs unless signature
        // has been put into the public map.
        if (this.values.containsKey("signature")) {
            bundle.putString("signature", (String)this.values.get("signature"));
        } else {
            bundle.putString("signature", null);
        }

        if (this.values.containsKey("logonName")) {
            bundle.putString("logonName", (String)this.values.get("logonName"));
        }

        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_otp_email_root_to_navigation_personal_data_root;
    }

    public PersonalDataMode getPersonalDataMode() {
        return (PersonalDataMode)this.values.get("personal_data_mode");
    }

    /**
     * Returns null when no signature was put, since HashMap.get yields null for an absent key.
     */
    public String getSignature() {
        return (String)this.values.get("signature");
    }

    public String getLogonName() {
        return (String)this.values.get("logonName");
    }

    /**
     * Compares key presence and then the value for mode, signature and logonName in turn. Two
     * instances that both lack a signature pass that step, because both report false for the key
     * and null for the value.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (this.getClass() != object.getClass()) {
                return false;
            }

            ActionOtpEmailRootToPersonalDataRoot other = (ActionOtpEmailRootToPersonalDataRoot)object;
            HashMap values = this.values;
            if (values.containsKey("personal_data_mode") != other.values.containsKey("personal_data_mode")) {
                return false;
            }
            if (this.getPersonalDataMode() != null ? !this.getPersonalDataMode().equals(other.getPersonalDataMode()) : other.getPersonalDataMode() != null) {
                return false;
            }
            boolean containsKey = values.containsKey("signature");
            HashMap otherValues = other.values;
            if (containsKey != otherValues.containsKey("signature")) {
                return false;
            }
            if (this.getSignature() != null ? !this.getSignature().equals(other.getSignature()) : other.getSignature() != null) {
                return false;
            }
            if (values.containsKey("logonName") != otherValues.containsKey("logonName")) {
                return false;
            }
            if (this.getLogonName() != null ? !this.getLogonName().equals(other.getLogonName()) : other.getLogonName() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the 31-multiplier chain over mode and signature, with 0 standing for null. It passes
     * that total, the logon-name hash, 31 and the action id to HashSteps.step. Example: a mode
     * hash of 1 and no signature give ((1 + 31) * 31 + 0) * 31 = 30752 as the first argument.
     */
    public int hashCode() {
        PersonalDataMode personalDataMode = this.getPersonalDataMode();
        int personalDataModeHash;
        if (personalDataMode != null) {
            personalDataModeHash = this.getPersonalDataMode().hashCode();
        } else {
            personalDataModeHash = 0;
        }

        int signatureHash;
        if (this.getSignature() != null) {
            signatureHash = this.getSignature().hashCode();
        } else {
            signatureHash = 0;
        }

        int logonNameHash;
        if (this.getLogonName() != null) {
            logonNameHash = this.getLogonName().hashCode();
        } else {
            logonNameHash = 0;
        }

        return HashSteps.step(((personalDataModeHash + 31) * 31 + signatureHash) * 31, logonNameHash, 31, this.getActionId());
    }

    public String toString() {
        return "ActionNavigationOtpEmailRootToNavigationPersonalDataRoot(actionId=2131361910){personalDataMode=" + this.getPersonalDataMode() + ", signature=" + this.getSignature() + ", logonName=" + this.getLogonName() + "}";
    }
}
