/*
 * Describes the navigation action from the account screen to the personal data root, carrying a
 * required personal data mode, a logon name and an optional signature in a public map keyed by
 * bundle names. The constructor fills the map, getArguments copies it into a Bundle with the mode
 * encoded as Parcelable or Serializable, and getActionId supplies the action resource. equals,
 * hashCode and toString all derive from the same map contents.
 */
package com.cyvabex.client.ui.account;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.personaldata.PersonalDataMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationAccountToNavigationPersonalDataRoot implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Only the mode is checked for null; logonName is stored as given, even when null, so its key
     * is always present after construction, while signature is not set here.
     */
    public ActionNavigationAccountToNavigationPersonalDataRoot(final PersonalDataMode personalDataMode, final String logonName) {
        if (personalDataMode != null) {
            this.arguments.put("personal_data_mode", personalDataMode);
            this.arguments.put("logonName", logonName);
            return;
        }
        throw new IllegalArgumentException("Argument \"personal_data_mode\" is marked as non-null but was passed a null value.");
    }

    /**
     * Builds a fresh Bundle on each call, so puts or removals on the returned bundle do not alter
     * this action's map.
     */
    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();
        if (this.arguments.containsKey("personal_data_mode")) {
            final PersonalDataMode personalDataMode = (PersonalDataMode) this.arguments.get("personal_data_mode");
            // Parcelable is used when PersonalDataMode implements it or the value is null,
            // otherwise Serializable; a non-null mode of a type implementing neither throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(PersonalDataMode.class) || personalDataMode == null) {
                bundle.putParcelable("personal_data_mode", (Parcelable) Parcelable.class.cast(personalDataMode));
            } else {
                if (!Serializable.class.isAssignableFrom(PersonalDataMode.class)) {
                    throw new UnsupportedOperationException(PersonalDataMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("personal_data_mode", (Serializable) Serializable.class.cast(personalDataMode));
            }
        }
        String string;
        // signature is always put into the bundle, as null when the map lacks it.
        if (this.arguments.containsKey("signature")) {
            string = (String) this.arguments.get("signature");
        } else {
            string = null;
        }
        bundle.putString("signature", string);
        // Because the constructor always stores logonName, this branch runs for every instance
        // built normally and may write a null string.
        if (this.arguments.containsKey("logonName")) {
            bundle.putString("logonName", (String) this.arguments.get("logonName"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_navigation_account_to_navigation_personal_data_root;
    }

    public final String getLogonName() {
        return (String) this.arguments.get("logonName");
    }

    public final PersonalDataMode getPersonalDataMode() {
        return (PersonalDataMode) this.arguments.get("personal_data_mode");
    }

    public final String getSignature() {
        return (String) this.arguments.get("signature");
    }

    /**
     * Compares mode, signature and logonName in that order, each by key presence first and then by
     * value, with null equal only to null; the first mismatch returns false.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (ActionNavigationAccountToNavigationPersonalDataRoot.class == o.getClass()) {
                final ActionNavigationAccountToNavigationPersonalDataRoot navigationAccountToNavigationPersonalDataRoot = (ActionNavigationAccountToNavigationPersonalDataRoot) o;
                if (this.arguments.containsKey("personal_data_mode") != navigationAccountToNavigationPersonalDataRoot.arguments.containsKey("personal_data_mode")) {
                    return false;
                }
                if (this.getPersonalDataMode() != null) {
                    if (!this.getPersonalDataMode().equals(navigationAccountToNavigationPersonalDataRoot.getPersonalDataMode())) {
                        return false;
                    }
                } else if (navigationAccountToNavigationPersonalDataRoot.getPersonalDataMode() != null) {
                    return false;
                }
                if (this.arguments.containsKey("signature") != navigationAccountToNavigationPersonalDataRoot.arguments.containsKey("signature")) {
                    return false;
                }
                if (this.getSignature() != null) {
                    if (!this.getSignature().equals(navigationAccountToNavigationPersonalDataRoot.getSignature())) {
                        return false;
                    }
                } else if (navigationAccountToNavigationPersonalDataRoot.getSignature() != null) {
                    return false;
                }
                if (this.arguments.containsKey("logonName") != navigationAccountToNavigationPersonalDataRoot.arguments.containsKey("logonName")) {
                    return false;
                }
                if (this.getLogonName() != null) {
                    if (!this.getLogonName().equals(navigationAccountToNavigationPersonalDataRoot.getLogonName())) {
                        return false;
                    }
                } else if (navigationAccountToNavigationPersonalDataRoot.getLogonName() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Combines mode and signature as n = (modeHash + 31) * 31 + signatureHash, zero standing in
     * for nulls, then passes n * 31, the logon name hash, 31 and the action id to HashSteps.step.
     * For example, a mode hash of 1 with no signature gives n = 32 * 31 + 0 = 992 and a first
     * argument of 30752.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        if (this.getPersonalDataMode() != null) {
            hashCode = this.getPersonalDataMode().hashCode();
        } else {
            hashCode = 0;
        }
        int hashCode2;
        if (this.getSignature() != null) {
            hashCode2 = this.getSignature().hashCode();
        } else {
            hashCode2 = 0;
        }
        final int n = (hashCode + 31) * 31 + hashCode2;
        int hashCode3;
        if (this.getLogonName() != null) {
            hashCode3 = this.getLogonName().hashCode();
        } else {
            hashCode3 = 0;
        }
        return HashSteps.step(n * 31, hashCode3, 31, R.id.action_navigation_account_to_navigation_personal_data_root);
    }

    /**
     * Lists the action id and the three values, printing null for any that are absent.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ActionNavigationAccountToNavigationPersonalDataRoot(actionId=");
        sb.append(R.id.action_navigation_account_to_navigation_personal_data_root);
        sb.append("){personalDataMode=");
        sb.append(this.getPersonalDataMode());
        sb.append(", signature=");
        sb.append(this.getSignature());
        sb.append(", logonName=");
        sb.append(this.getLogonName());
        sb.append("}");
        return sb.toString();
    }
}
