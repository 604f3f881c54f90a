/*
 * Carries the six arguments for one navigation action, from the personal-data screen to the
 * new-password screen, in a map keyed by string. The constructor fills the map, getArguments
 * copies it into a Bundle for the navigation library, and getActionId names the action. The typed
 * getters read the same map back. equals, hashCode and toString are built from those getters, so
 * they reflect whatever the map holds when they are called. Only the mode must be non-null; the
 * five strings may be null.
 */
package com.cyvabex.client.ui.personaldata;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.newpassword.NewPasswordMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationPersonalDataToNavigationNewPasswordRoot implements NavDirections {
    /**
     * Holds every argument under its bundle key. The map is public and mutable, so removing or
     * replacing a key after construction changes getArguments, equals and hashCode together.
     */
    public final HashMap arguments = new HashMap();

    public ActionNavigationPersonalDataToNavigationNewPasswordRoot(
            NewPasswordMode newPasswordMode, String signature,
            String logonName, String firstName,
            String lastName, String middleName) {
        // Only the mode is checked, so a null mode fails here at construction rather than later,
        // when the Bundle is built or read.
        if (newPasswordMode == null) {
            throw new IllegalArgumentException("Argument \"new_password_mode\" is marked as non-null but was passed a null value.");
        }
        // All six keys are put even when a value is null, so for an instance built here every
        // containsKey check below is true.
        this.arguments.put("new_password_mode", newPasswordMode);
        this.arguments.put("signature", signature);
        this.arguments.put("logonName", logonName);
        this.arguments.put("firstName", firstName);
        this.arguments.put("lastName", lastName);
        this.arguments.put("middleName", middleName);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("new_password_mode")) {
            NewPasswordMode newPasswordMode = (NewPasswordMode) arguments.get("new_password_mode");
            // The branch is chosen from the declared class, not from the value. If NewPasswordMode
            // is Parcelable, or the stored value is null, it goes in as a Parcelable. Otherwise a
            // Serializable type, which includes any Java enum, goes in through putSerializable,
            // and a type that is neither fails here.
            if (Parcelable.class.isAssignableFrom(NewPasswordMode.class) || newPasswordMode == null) {
                __result.putParcelable("new_password_mode", Parcelable.class.cast(newPasswordMode));
            } else if (Serializable.class.isAssignableFrom(NewPasswordMode.class)) {
                __result.putSerializable("new_password_mode", Serializable.class.cast(newPasswordMode));
            } else {
                throw new UnsupportedOperationException(NewPasswordMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Each string is copied only when its key is in the map. A null value is still written, so
        // the receiver finds the key holding a null string.
        if (arguments.containsKey("signature")) {
            String signature = (String) arguments.get("signature");
            __result.putString("signature", signature);
        }
        if (arguments.containsKey("logonName")) {
            String logonName = (String) arguments.get("logonName");
            __result.putString("logonName", logonName);
        }
        if (arguments.containsKey("firstName")) {
            String firstName = (String) arguments.get("firstName");
            __result.putString("firstName", firstName);
        }
        if (arguments.containsKey("lastName")) {
            String lastName = (String) arguments.get("lastName");
            __result.putString("lastName", lastName);
        }
        if (arguments.containsKey("middleName")) {
            String middleName = (String) arguments.get("middleName");
            __result.putString("middleName", middleName);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_personal_data_to_navigation_new_password_root;
    }

    public NewPasswordMode getNewPasswordMode() {
        return (NewPasswordMode) arguments.get("new_password_mode");
    }

    public String getSignature() {
        return (String) arguments.get("signature");
    }

    public String getLogonName() {
        return (String) arguments.get("logonName");
    }

    public String getFirstName() {
        return (String) arguments.get("firstName");
    }

    public String getLastName() {
        return (String) arguments.get("lastName");
    }

    public String getMiddleName() {
        return (String) arguments.get("middleName");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionNavigationPersonalDataToNavigationNewPasswordRoot that = (ActionNavigationPersonalDataToNavigationNewPasswordRoot) object;
        // Key presence is compared before the value, so a missing key and a key mapped to null are
        // not equal, even though both getters return null.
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

    @Override
    public int hashCode() {
        // Folds the five leading values with the multiplier 31, a null counting as 0. With all
        // five null, result goes 31, 961, 29791, 923521, 28629151, and 31 times that, 887503681,
        // is what HashSteps.step receives along with the middle name's hash, 31 and the action id.
        int result = 1;
        result = 31 * result + (getNewPasswordMode() != null ? getNewPasswordMode().hashCode() : 0);
        result = 31 * result + (getSignature() != null ? getSignature().hashCode() : 0);
        result = 31 * result + (getLogonName() != null ? getLogonName().hashCode() : 0);
        result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
        result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
        return HashSteps.step(31 * result, getMiddleName() != null ? getMiddleName().hashCode() : 0, 31, getActionId());
    }

    @Override
    public String toString() {
        return "ActionNavigationPersonalDataToNavigationNewPasswordRoot(actionId=2131361935){"
                + "newPasswordMode=" + getNewPasswordMode()
                + ", signature=" + getSignature()
                + ", logonName=" + getLogonName()
                + ", firstName=" + getFirstName()
                + ", lastName=" + getLastName()
                + ", middleName=" + getMiddleName()
                + "}";
    }
}
