/*
 * Parses and holds the two arguments of the account root destination, signature and logonName,
 * both required non-null strings. fromBundle validates the bundle and fills the public arguments
 * map, and the getters read values back from that map with casts. equals, hashCode and toString
 * all work from the same map, so two instances built from bundles with the same values compare
 * equal.
 */
package com.cyvabex.client.ui.account;

import android.os.Bundle;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class AccountRootFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Checks signature before logonName, so a bundle lacking both reports the signature error. Any
     * missing or null value ends in IllegalArgumentException rather than a partly filled object;
     * the only successful return sits inside the logonName branch, after both puts.
     */
    public static AccountRootFragmentArgs fromBundle(final Bundle bundle) {
        final AccountRootFragmentArgs accountRootFragmentArgs = new AccountRootFragmentArgs();
        // Presence of signature goes through ArgsBundles.hasKey, while logonName below is tested
        // with Bundle.containsKey.
        if (ArgsBundles.hasKey(AccountRootFragmentArgs.class, bundle, "signature")) {
            final String string = bundle.getString("signature");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"signature\" is marked as non-null but was passed a null value.");
            }
            accountRootFragmentArgs.arguments.put("signature", string);
        } else {
            throw new IllegalArgumentException("Required argument \"signature\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("logonName")) {
            final String string2 = bundle.getString("logonName");
            if (string2 != null) {
                accountRootFragmentArgs.arguments.put("logonName", string2);
                return accountRootFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"logonName\" is marked as non-null but was passed a null value.");
        } else {
            throw new IllegalArgumentException("Required argument \"logonName\" is missing and does not have an android:defaultValue");
        }
    }

    public final String getLogonName() {
        return (String) this.arguments.get("logonName");
    }

    public final String getSignature() {
        return (String) this.arguments.get("signature");
    }

    /**
     * Equal only for the exact same class, with each key present in both or neither and equal
     * values, a null value matching only null.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && AccountRootFragmentArgs.class == o.getClass()) {
            final AccountRootFragmentArgs accountRootFragmentArgs = (AccountRootFragmentArgs) o;
            if (this.arguments.containsKey("signature") != accountRootFragmentArgs.arguments.containsKey("signature")) {
                return false;
            }
            if (this.getSignature() != null) {
                if (!this.getSignature().equals(accountRootFragmentArgs.getSignature())) {
                    return false;
                }
            } else if (accountRootFragmentArgs.getSignature() != null) {
                return false;
            }
            if (this.arguments.containsKey("logonName") != accountRootFragmentArgs.arguments.containsKey("logonName")) {
                return false;
            }
            if (this.getLogonName() != null) {
                if (!this.getLogonName().equals(accountRootFragmentArgs.getLogonName())) {
                    return false;
                }
            } else if (accountRootFragmentArgs.getLogonName() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Starts from 1, multiplies by 31 per field and uses 0 for a null value; with both values null
     * the result is (0 + 31) * 31 + 0 = 961. Key presence is not hashed, which still agrees with
     * equals because equal objects hold equal values.
     */
    @Override
    public final int hashCode() {
        int n = 0;
        int hashCode;
        if (this.getSignature() != null) {
            hashCode = this.getSignature().hashCode();
        } else {
            hashCode = 0;
        }
        if (this.getLogonName() != null) {
            n = this.getLogonName().hashCode();
        }
        return (hashCode + 31) * 31 + n;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AccountRootFragmentArgs{signature=");
        sb.append(this.getSignature());
        sb.append(", logonName=");
        sb.append(this.getLogonName());
        sb.append("}");
        return sb.toString();
    }
}
