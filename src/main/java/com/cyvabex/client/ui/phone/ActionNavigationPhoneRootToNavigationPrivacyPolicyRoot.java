/*
 * Carries the arguments of the navigation action from the phone screen to the privacy-policy
 * screen: a required policy text and an optional phone number. The constructor fills a
 * string-keyed map, and getArguments copies it into a Bundle of strings. The getters, equals,
 * hashCode and toString all read that same map.
 */
package com.cyvabex.client.ui.phone;

import android.os.Bundle;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

public final class ActionNavigationPhoneRootToNavigationPrivacyPolicyRoot implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionNavigationPhoneRootToNavigationPrivacyPolicyRoot(String privacyPolicyText,
                                                                  String phone) {
        // The policy text is the only checked argument. The phone may be null and is still stored
        // under its key.
        if (privacyPolicyText == null) {
            throw new IllegalArgumentException("Argument \"privacy_policy_text\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("privacy_policy_text", privacyPolicyText);
        this.arguments.put("phone", phone);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("privacy_policy_text")) {
            String privacyPolicyText = (String) arguments.get("privacy_policy_text");
            __result.putString("privacy_policy_text", privacyPolicyText);
        }
        // Both keys are always present for a constructed instance, so a null phone is written into
        // the Bundle as a null string rather than left out.
        if (arguments.containsKey("phone")) {
            String phone = (String) arguments.get("phone");
            __result.putString("phone", phone);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_phone_root_to_navigation_privacy_policy_root;
    }

    public String getPrivacyPolicyText() {
        return (String) arguments.get("privacy_policy_text");
    }

    public String getPhone() {
        return (String) arguments.get("phone");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionNavigationPhoneRootToNavigationPrivacyPolicyRoot that = (ActionNavigationPhoneRootToNavigationPrivacyPolicyRoot) object;
        if (arguments.containsKey("privacy_policy_text") != that.arguments.containsKey("privacy_policy_text")) {
            return false;
        }
        if (getPrivacyPolicyText() != null ? !getPrivacyPolicyText().equals(that.getPrivacyPolicyText()) : that.getPrivacyPolicyText() != null) {
            return false;
        }
        if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
            return false;
        }
        if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The policy text is folded as 31 plus its hash, or 0 when it is null. Then 31 times that
        // total is passed to HashSteps.step, together with the phone's hash, 31 and the action id.
        int result = 1;
        result = 31 * result + (getPrivacyPolicyText() != null ? getPrivacyPolicyText().hashCode() : 0);
        return HashSteps.step(31 * result, getPhone() != null ? getPhone().hashCode() : 0, 31, getActionId());
    }

    @Override
    public String toString() {
        return "ActionNavigationPhoneRootToNavigationPrivacyPolicyRoot(actionId=2131361937){"
                + "privacyPolicyText=" + getPrivacyPolicyText()
                + ", phone=" + getPhone()
                + "}";
    }
}
