/*
 * Carries the signature and logon name for navigating from the phone OTP screen to the account
 * screen. The constructor requires both values and keeps them in a public map, which getArguments
 * copies into a Bundle while getActionId names the action. equals, hashCode and toString work from
 * the same map.
 */
package com.cyvabex.client.ui.otp;

import android.os.Bundle;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

public final class ActionOtpPhoneRootToAccountRoot implements NavDirections {
    public final HashMap values = new HashMap();

    /**
     * Checks signature before logonName, so a call with both null fails on the signature; on
     * success both keys are present with non-null values.
     */
    public ActionOtpPhoneRootToAccountRoot(String signature, String logonName) {
        if (signature != null) {
            this.values.put("signature", signature);
            if (logonName != null) {
                this.values.put("logonName", logonName);
            } else {
                throw new IllegalArgumentException("Argument \"logonName\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Argument \"signature\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // These presence checks pass for every instance built by the constructor; they only change
        // the outcome if the public map is altered.
        if (this.values.containsKey("signature")) {
            bundle.putString("signature", (String)this.values.get("signature"));
        }

        if (this.values.containsKey("logonName")) {
            bundle.putString("logonName", (String)this.values.get("logonName"));
        }

        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_otp_phone_root_to_navigation_account_root;
    }

    public String getSignature() {
        return (String)this.values.get("signature");
    }

    public String getLogonName() {
        return (String)this.values.get("logonName");
    }

    /**
     * Returns false at the first difference, checked in this order: class, signature key presence,
     * signature value, logonName key presence, logonName value. A null value equals only another
     * null.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null) {
                if (this.getClass() != object.getClass()) {
                    return false;
                } else {
                    ActionOtpPhoneRootToAccountRoot other = (ActionOtpPhoneRootToAccountRoot)object;
                    HashMap values = this.values;
                    if (values.containsKey("signature") != other.values.containsKey("signature")) {
                        return false;
                    } else {
                        boolean same;
                        if (this.getSignature() != null) {
                            same = this.getSignature().equals(other.getSignature());
                        } else {
                            same = other.getSignature() == null;
                        }

                        if (!same) {
                            return false;
                        } else if (values.containsKey("logonName") != other.values.containsKey("logonName")) {
                            return false;
                        } else {
                            if (this.getLogonName() != null) {
                                same = this.getLogonName().equals(other.getLogonName());
                            } else {
                                same = other.getLogonName() == null;
                            }

                            return same;
                        }
                    }
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Uses 0 for a null value and otherwise the String hash, then chains the two hashes with the
     * action id through HashSteps.step.
     */
    public int hashCode() {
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

        // Example: with both hashes 0 the first argument is (0 + 31) * 31 = 961, followed by 0, 31
        // and the action id. The constructor forbids null values, so real inputs use the String
        // hashes.
        return HashSteps.step((signatureHash + 31) * 31, logonNameHash, 31, this.getActionId());
    }

    public String toString() {
        return "ActionNavigationOtpPhoneRootToNavigationAccountRoot(actionId=2131361912){signature=" + this.getSignature() + ", logonName=" + this.getLogonName() + "}";
    }
}
