/*
 * Holds the two navigation arguments of the privacy-policy root screen in a string-keyed map.
 * fromBundle fills the map from an incoming Bundle, and typed getters read it back. An instance
 * from the no-argument constructor has an empty map, so both getters return null until fromBundle
 * has filled one. equals, hashCode and toString all go through the same map and getters, so two
 * instances match when the same keys are present with equal values.
 */
package com.cyvabex.client.ui.privacypolicy;

import android.os.Bundle;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class PrivacyPolicyRootFragmentArgs implements NavArgs {
    /**
     * Keyed by the argument names used in the Bundle. The map is public and mutable, so anything
     * holding the instance can change what the getters and equals see.
     */
    public final HashMap values;

    public PrivacyPolicyRootFragmentArgs() {
        this.values = new HashMap<>();
    }

    public static PrivacyPolicyRootFragmentArgs fromBundle(Bundle bundle) {
        PrivacyPolicyRootFragmentArgs privacyPolicyRootFragmentArgs = new PrivacyPolicyRootFragmentArgs();
        // The policy text is required and must be non-null. A missing key and a null value each
        // end in an IllegalArgumentException before phone is looked at.
        if (ArgsBundles.hasKey(PrivacyPolicyRootFragmentArgs.class, bundle, "privacy_policy_text")) {
            String string = bundle.getString("privacy_policy_text");
            if (string != null) {
                privacyPolicyRootFragmentArgs.values.put("privacy_policy_text", string);
            } else {
                throw new IllegalArgumentException("Argument \"privacy_policy_text\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"privacy_policy_text\" is missing and does not have an android:defaultValue");
        }
        // Unlike the policy text, phone only has to be present. A key mapped to null is stored as
        // null, and getPhone then returns null.
        if (bundle.containsKey("phone")) {
            privacyPolicyRootFragmentArgs.values.put("phone", bundle.getString("phone"));
            return privacyPolicyRootFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }

    public String getPhone() {
        return (String) this.values.get("phone");
    }

    public String getPrivacyPolicyText() {
        return (String) this.values.get("privacy_policy_text");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrivacyPolicyRootFragmentArgs privacyPolicyRootFragmentArgs = (PrivacyPolicyRootFragmentArgs) obj;
        // Key presence is compared before the value, so a missing key and a key mapped to null
        // count as different.
        if (this.values.containsKey("privacy_policy_text") != privacyPolicyRootFragmentArgs.values.containsKey("privacy_policy_text")) {
            return false;
        }
        if (getPrivacyPolicyText() == null ? privacyPolicyRootFragmentArgs.getPrivacyPolicyText() != null : !getPrivacyPolicyText().equals(privacyPolicyRootFragmentArgs.getPrivacyPolicyText())) {
            return false;
        }
        if (this.values.containsKey("phone") != privacyPolicyRootFragmentArgs.values.containsKey("phone")) {
            return false;
        }
        if (getPhone() == null ? privacyPolicyRootFragmentArgs.getPhone() != null : !getPhone().equals(privacyPolicyRootFragmentArgs.getPhone())) {
            return false;
        }
        return true;
    }

    /**
     * Null values contribute 0, matching equals, which treats two nulls as equal. Example: with
     * both values null the result is (0 + 31) * 31 + 0 = 961.
     */
    public int hashCode() {
        return (((getPrivacyPolicyText() != null ? getPrivacyPolicyText().hashCode() : 0) + 31) * 31) + (getPhone() != null ? getPhone().hashCode() : 0);
    }

    public String toString() {
        return "PrivacyPolicyRootFragmentArgs{privacyPolicyText=" + getPrivacyPolicyText() + ", phone=" + getPhone() + "}";
    }
}
