/*
 * Carries the arguments for navigating from the e-mail OTP screen to the new-password screen, as
 * an androidx NavDirections object. The constructor fills a public HashMap keyed by argument name.
 * getArguments copies each present entry into a Bundle under the same key, and getActionId
 * supplies the navigation action resource. The getters, equals, hashCode and toString all read the
 * same map, so both an entry's presence and its value count. The three name fields are always
 * stored as null here, so the destination receives those keys with null values.
 */
package com.cyvabex.client.ui.otp;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.newpassword.NewPasswordMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionOtpEmailRootToNewPasswordRoot implements NavDirections {
    /**
     * Holds each argument under its bundle key; for getArguments and equals, a key stored with a
     * null value is not the same as an absent key.
     */
    public final HashMap values = new HashMap();

    /**
     * Rejects a null mode or a null signature with IllegalArgumentException, while logonName is
     * stored as given, even when null. The mode is checked first, so a call with both mode and
     * signature null reports the mode.
     */
    public ActionOtpEmailRootToNewPasswordRoot(NewPasswordMode newPasswordMode, String signature, String logonName) {
        if (newPasswordMode == null) {
            throw new IllegalArgumentException("Argument \"new_password_mode\" is marked as non-null but was passed a null value.");
        }
        this.values.put("new_password_mode", newPasswordMode);
        if (signature != null) {
            this.values.put("signature", signature);
            this.values.put("logonName", logonName);
            // The three name keys are always put with null values, so containsKey is true for them
            // and getArguments writes them into the bundle as null strings.
            this.values.put("firstName", null);
            this.values.put("lastName", null);
            this.values.put("middleName", null);
        } else {
            throw new IllegalArgumentException("Argument \"signature\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("new_password_mode")) {
            NewPasswordMode newPasswordMode = (NewPasswordMode)this.values.get("new_password_mode");
            // Picks how the mode enters the bundle: putParcelable if NewPasswordMode implements
            // Parcelable or the value is null, otherwise putSerializable when the type is
            // Serializable (as any Java enum is), and UnsupportedOperationException when it is
            // neither. The test looks at the declared class, not at the runtime value.
            if (Parcelable.class.isAssignableFrom(NewPasswordMode.class) || newPasswordMode == null) {
                bundle.putParcelable("new_password_mode", (Parcelable)Parcelable.class.cast(newPasswordMode));
            } else {
                if (!Serializable.class.isAssignableFrom(NewPasswordMode.class)) {
                    throw new UnsupportedOperationException(NewPasswordMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("new_password_mode", (Serializable)Serializable.class.cast(newPasswordMode));
            }
        }

        // Each String entry is copied only when its key is present; after this constructor all six
        // keys are present, so all of them reach the bundle.
        if (this.values.containsKey("signature")) {
            bundle.putString("signature", (String)this.values.get("signature"));
        }

        if (this.values.containsKey("logonName")) {
            bundle.putString("logonName", (String)this.values.get("logonName"));
        }

        if (this.values.containsKey("firstName")) {
            bundle.putString("firstName", (String)this.values.get("firstName"));
        }

        if (this.values.containsKey("lastName")) {
            bundle.putString("lastName", (String)this.values.get("lastName"));
        }

        if (this.values.containsKey("middleName")) {
            bundle.putString("middleName", (String)this.values.get("middleName"));
        }

        return bundle;
    }

    @Override
    public int getActionId() {
        // Names the navigation action these arguments belong to; the same id is also folded into
        // hashCode.
        return R.id.action_navigation_otp_email_root_to_navigation_new_password_root;
    }

    public NewPasswordMode getNewPasswordMode() {
        return (NewPasswordMode)this.values.get("new_password_mode");
    }

    public String getSignature() {
        return (String)this.values.get("signature");
    }

    public String getLogonName() {
        return (String)this.values.get("logonName");
    }

    public String getFirstName() {
        return (String)this.values.get("firstName");
    }

    public String getLastName() {
        return (String)this.values.get("lastName");
    }

    public String getMiddleName() {
        return (String)this.values.get("middleName");
    }

    /**
     * Equal only for the same class when, for each of the six keys, both maps agree on whether the
     * key is present and on its value. Values are compared with equals, and two nulls count as
     * equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (this.getClass() != object.getClass()) {
                return false;
            }

            ActionOtpEmailRootToNewPasswordRoot other = (ActionOtpEmailRootToNewPasswordRoot)object;
            HashMap values = this.values;
            if (values.containsKey("new_password_mode") != other.values.containsKey("new_password_mode")) {
                return false;
            }
            if (this.getNewPasswordMode() != null ? !this.getNewPasswordMode().equals(other.getNewPasswordMode()) : other.getNewPasswordMode() != null) {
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
            if (values.containsKey("firstName") != otherValues.containsKey("firstName")) {
                return false;
            }
            if (this.getFirstName() != null ? !this.getFirstName().equals(other.getFirstName()) : other.getFirstName() != null) {
                return false;
            }
            if (values.containsKey("lastName") != otherValues.containsKey("lastName")) {
                return false;
            }
            if (this.getLastName() != null ? !this.getLastName().equals(other.getLastName()) : other.getLastName() != null) {
                return false;
            }
            if (values.containsKey("middleName") != otherValues.containsKey("middleName")) {
                return false;
            }
            if (this.getMiddleName() != null ? !this.getMiddleName().equals(other.getMiddleName()) : other.getMiddleName() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Folds the value hashes with the usual multiply-by-31 chain, using 0 for each null value. The
     * running total, the middle-name hash, 31 and the action id then go to HashSteps.step, which
     * yields the result. Equal objects share their values and action id, so they hash alike.
     */
    public int hashCode() {
        NewPasswordMode newPasswordMode = this.getNewPasswordMode();
        int middleNameHash = 0;
        int newPasswordModeHash;
        if (newPasswordMode != null) {
            newPasswordModeHash = this.getNewPasswordMode().hashCode();
        } else {
            newPasswordModeHash = 0;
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

        int firstNameHash;
        if (this.getFirstName() != null) {
            firstNameHash = this.getFirstName().hashCode();
        } else {
            firstNameHash = 0;
        }

        int lastNameHash;
        if (this.getLastName() != null) {
            lastNameHash = this.getLastName().hashCode();
        } else {
            lastNameHash = 0;
        }

        if (this.getMiddleName() != null) {
            middleNameHash = this.getMiddleName().hashCode();
        }

        // If every value hash before the middle name were 0, the first argument would be 31 to the
        // sixth power, 887503681; int arithmetic wraps silently on overflow rather than failing.
        return HashSteps.step((((((newPasswordModeHash + 31) * 31 + signatureHash) * 31 + logonNameHash) * 31 + firstNameHash) * 31 + lastNameHash) * 31,
                middleNameHash, 31, this.getActionId());
    }

    /**
     * Reads every argument through the getters, so null values print as "null".
     */
    public String toString() {
        return "ActionNavigationOtpEmailRootToNavigationNewPasswordRoot(actionId=2131361909){newPasswordMode=" + this.getNewPasswordMode() + ", signature=" + this.getSignature() + ", logonName=" + this.getLogonName() + ", firstName=" + this.getFirstName() + ", lastName=" + this.getLastName() + ", middleName=" + this.getMiddleName() + "}";
    }
}
