/*
 * Holds the two string arguments, login and signature, that the root fragment receives, copied
 * from a Bundle into a map. fromBundle checks login first and then signature, and throws
 * IllegalArgumentException for the first one that is absent or null. A successful result therefore
 * carries non-null values for both. The getters read the map, and equals, hashCode and toString
 * are built from those two values.
 */
package com.cyvabex.client.ui.useforlogin;

import android.os.Bundle;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class UseForLoginRootFragmentArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    /**
     * Login presence is checked through ArgsBundles.hasKey, while signature presence uses
     * Bundle.containsKey directly. A key that is present but holds null is rejected with a
     * different message from a key that is absent.
     */
    public static UseForLoginRootFragmentArgs fromBundle(Bundle bundle) {
        UseForLoginRootFragmentArgs useForLoginRootFragmentArgs = new UseForLoginRootFragmentArgs();
        if (ArgsBundles.hasKey(UseForLoginRootFragmentArgs.class, bundle, "login")) {
            String string = bundle.getString("login");
            if (string != null) {
                useForLoginRootFragmentArgs.arguments.put("login", string);
                if (bundle.containsKey("signature")) {
                    String signature = bundle.getString("signature");
                    if (signature != null) {
                        useForLoginRootFragmentArgs.arguments.put("signature", signature);
                        return useForLoginRootFragmentArgs;
                    }
                    throw new IllegalArgumentException("Argument \"signature\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"signature\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"login\" is missing and does not have an android:defaultValue");
    }

    public String getLogin() {
        return (String) this.arguments.get("login");
    }

    public String getSignature() {
        return (String) this.arguments.get("signature");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UseForLoginRootFragmentArgs.class != obj.getClass()) {
            return false;
        }
        UseForLoginRootFragmentArgs useForLoginRootFragmentArgs = (UseForLoginRootFragmentArgs) obj;
        // Key presence is compared before the values, so an instance without a key differs from
        // one that holds it, even when both getters return null.
        if (this.arguments.containsKey("login") != useForLoginRootFragmentArgs.arguments.containsKey("login")) {
            return false;
        }
        if (getLogin() == null ? useForLoginRootFragmentArgs.getLogin() != null : !getLogin().equals(useForLoginRootFragmentArgs.getLogin())) {
            return false;
        }
        if (this.arguments.containsKey("signature") != useForLoginRootFragmentArgs.arguments.containsKey("signature")) {
            return false;
        }
        if (getSignature() == null ? useForLoginRootFragmentArgs.getSignature() == null : getSignature().equals(useForLoginRootFragmentArgs.getSignature())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Login "a" (hash 97) with no signature gives (97 + 31) * 31 + 0 = 3968, because a null
        // part counts as 0.
        return (((getLogin() != null ? getLogin().hashCode() : 0) + 31) * 31) + (getSignature() != null ? getSignature().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UseForLoginRootFragmentArgs{login=" + getLogin() + ", signature=" + getSignature() + "}";
    }
}
