/*
 * Carries the arguments for navigating from the phone one-time-code screen to the new-password
 * screen, as a NavDirections whose action id and Bundle the navigation library reads. The
 * constructor checks its inputs and stores six values in the public arguments map under fixed
 * string keys. getArguments copies each present key into a new Bundle under the same key, and the
 * typed getters, equals, hashCode and toString all read from that same map. The map is public and
 * mutable, so anything put into it after construction shows up in the next Bundle and in equality
 * checks.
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

public final class OtpPhoneToNewPasswordArgs
        implements NavDirections {
    /**
     * Single store for every argument, keyed by the same strings used in the Bundle; it is a raw
     * HashMap, so each getter casts on read and a value of the wrong type fails there with
     * ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    /**
     * newPasswordMode and signature must be non-null or IllegalArgumentException is thrown;
     * logonName may be null. The checks run in argument order, so a null mode throws before
     * signature is looked at.
     */
    public OtpPhoneToNewPasswordArgs(
            NewPasswordMode newPasswordMode,
            String signature,
            String logonName
    ) {
        if (newPasswordMode == null) {
            throw new IllegalArgumentException("Argument \"new_password_mode\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("new_password_mode", newPasswordMode);
        if (signature == null) {
            throw new IllegalArgumentException("Argument \"signature\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("signature", signature);
        this.arguments.put("logonName", logonName);
        // The three name keys are stored with null values rather than left out, so containsKey is
        // true for them and getArguments writes them into the Bundle as null strings.
        this.arguments.put("firstName", null);
        this.arguments.put("lastName", null);
        this.arguments.put("middleName", null);
    }

    @Override
    @SuppressWarnings(
            "unchecked"
    )
    public Bundle getArguments() {
        // A new Bundle is built on each call, so edits to a returned Bundle never reach this
        // object's map.
        Bundle result = new Bundle();
        if (this.arguments.containsKey("new_password_mode")) {
            NewPasswordMode newPasswordMode = (NewPasswordMode) this.arguments.get("new_password_mode");
            // The storage form is chosen from the declared class: Parcelable first, then
            // Serializable, which every Java enum is; a type that is neither throws
            // UnsupportedOperationException, but only when getArguments runs. The null test cannot
            // pass for a value set by the constructor, which rejects a null mode.
            if (Parcelable.class.isAssignableFrom(NewPasswordMode.class)
                    || newPasswordMode == null) {
                result.putParcelable("new_password_mode", (Parcelable) Parcelable.class.cast(newPasswordMode));
            } else if (Serializable.class.isAssignableFrom(NewPasswordMode.class)) {
                result.putSerializable("new_password_mode", (Serializable) Serializable.class.cast(newPasswordMode));
            } else {
                throw new UnsupportedOperationException(NewPasswordMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("signature")) {
            String signature = (String) this.arguments.get("signature");
            result.putString("signature", signature);
        }
        if (this.arguments.containsKey("logonName")) {
            String logonName = (String) this.arguments.get("logonName");
            result.putString("logonName", logonName);
        }
        // Each optional key is copied only if present, so a key removed from the map is missing
        // from the Bundle rather than written as null.
        if (this.arguments.containsKey("firstName")) {
            String firstName = (String) this.arguments.get("firstName");
            result.putString("firstName", firstName);
        }
        if (this.arguments.containsKey("lastName")) {
            String lastName = (String) this.arguments.get("lastName");
            result.putString("lastName", lastName);
        }
        if (this.arguments.containsKey("middleName")) {
            String middleName = (String) this.arguments.get("middleName");
            result.putString("middleName", middleName);
        }
        return result;
    }

    /**
     * Returns null both when the key is absent and when it maps to null; only equals tells those
     * two cases apart.
     */
    @SuppressWarnings(
            "unchecked"
    )
    public String getFirstName() {
        return (String) arguments.get("firstName");
    }

    @SuppressWarnings(
            "unchecked"
    )
    public String getLastName() {
        return (String) arguments.get("lastName");
    }

    @SuppressWarnings(
            "unchecked"
    )
    public String getLogonName() {
        return (String) arguments.get("logonName");
    }

    @SuppressWarnings("unchecked")
    public String getMiddleName() {
        return (String) arguments.get("middleName");
    }

    @SuppressWarnings(
            "unchecked"
    )
    public NewPasswordMode getNewPasswordMode() {
        return (NewPasswordMode) arguments.get("new_password_mode");
    }

    @SuppressWarnings(
            "unchecked"
    )
    public String getSignature() {
        return (String) arguments.get("signature");
    }

    /**
     * Requires the exact same class, then checks each of the six keys in constructor order, first
     * for presence and then for a null-safe value match. The presence check separates an absent
     * key from a key mapped to null, which the getters alone cannot do.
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
        OtpPhoneToNewPasswordArgs that = (OtpPhoneToNewPasswordArgs) o;
        if (arguments.containsKey("new_password_mode") != that.arguments.containsKey("new_password_mode")) {
            return false;
        }
        if (getNewPasswordMode() != null ? !getNewPasswordMode().equals(that.getNewPasswordMode()) : that.getNewPasswordMode() != null) {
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
        if (arguments.containsKey("firstName") != that.arguments.containsKey("firstName")) {
            return false;
        }
        if (getFirstName() != null ? !getFirstName().equals(that.getFirstName()) : that.getFirstName() != null) {
            return false;
        }
        if (arguments.containsKey("lastName") != that.arguments.containsKey("lastName")) {
            return false;
        }
        if (getLastName() != null ? !getLastName().equals(that.getLastName()) : that.getLastName() != null) {
            return false;
        }
        if (arguments.containsKey("middleName") != that.arguments.containsKey("middleName")) {
            return false;
        }
        if (getMiddleName() != null ? !getMiddleName().equals(that.getMiddleName()) : that.getMiddleName() != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds the first five values as result = 31 * result + hash, with null counting as 0, then
     * passes result * 31, the middle-name hash, 31 and the action id to HashSteps.step and returns
     * what it gives. Example: if the mode hashed to 5, signature is "a" (97) and the rest are
     * null, then 36, 1213, 37603, 1165693 and 36136483, so step receives 1120230973. Key presence
     * is ignored, so objects that differ only by absent versus null keys are unequal but can share
     * a hash.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getNewPasswordMode() != null ? getNewPasswordMode().hashCode() : 0);
        result = 31 * result + (getSignature() != null ? getSignature().hashCode() : 0);
        result = 31 * result + (getLogonName() != null ? getLogonName().hashCode() : 0);
        result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
        result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
        return HashSteps.step(result * 31, getMiddleName() != null ? getMiddleName().hashCode() : 0, 31,
                R.id.action_navigation_otp_phone_root_to_navigation_new_password_root);
    }

    /**
     * The navigation action resource id that the navigation library uses to pick the destination
     * for these arguments.
     */
    @Override
    public int getActionId() {
        return R.id.action_navigation_otp_phone_root_to_navigation_new_password_root;
    }

    /**
     * The actionId in this label is a fixed number in the string, not read from R.id, so it does
     * not change along with the resource.
     */
    @Override
    public String toString() {
        return "ActionNavigationOtpPhoneRootToNavigationNewPasswordRoot(actionId=2131361915){"
                + "newPasswordMode=" + getNewPasswordMode()
                + ", signature=" + getSignature()
                + ", logonName=" + getLogonName()
                + ", firstName=" + getFirstName()
                + ", lastName=" + getLastName()
                + ", middleName=" + getMiddleName()
                + "}";
    }

}
