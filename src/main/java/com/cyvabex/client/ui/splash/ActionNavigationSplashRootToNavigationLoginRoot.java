/*
 * Describes the navigation action from the splash screen to the login screen, carrying a required
 * login mode and an optional signature. The constructor stores only the mode. getArguments turns
 * the map into a Bundle and always includes a "signature" key, null when none was set. equals and
 * toString read the fields through their getters. hashCode combines them through HashSteps.step
 * together with the action's resource id.
 */
package com.cyvabex.client.ui.splash;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.login.LoginMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationSplashRootToNavigationLoginRoot implements NavDirections {
    /**
     * Holds "login_mode" and, if a caller adds it to this public map, "signature". getArguments,
     * equals and hashCode all read from it.
     */
    public final HashMap arguments;

    public ActionNavigationSplashRootToNavigationLoginRoot(LoginMode loginMode) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null mode is rejected here, so a constructed action always carries one.
        if (loginMode != null) {
            hashMap.put("login_mode", loginMode);
            return;
        }
        throw new IllegalArgumentException("Argument \"login_mode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("login_mode")) {
            LoginMode loginMode = (LoginMode) this.arguments.get("login_mode");
            // Stored as Parcelable when LoginMode implements it or the value is null, otherwise as
            // Serializable. If LoginMode is neither, the exception surfaces only when the bundle
            // is built, not when the action is created.
            if (Parcelable.class.isAssignableFrom(LoginMode.class) || loginMode == null) {
                bundle.putParcelable("login_mode", (Parcelable) Parcelable.class.cast(loginMode));
            } else if (Serializable.class.isAssignableFrom(LoginMode.class)) {
                bundle.putSerializable("login_mode", (Serializable) Serializable.class.cast(loginMode));
            } else {
                throw new UnsupportedOperationException(LoginMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("signature")) {
            bundle.putString("signature", (String) this.arguments.get("signature"));
        } else {
            // Writing an explicit null keeps the "signature" key present in the destination's
            // bundle even though the constructor never sets it.
            bundle.putString("signature", (String) null);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_navigation_splash_root_to_navigation_login_root;
    }

    public final LoginMode getLoginMode() {
        return (LoginMode) this.arguments.get("login_mode");
    }

    public final String getSignature() {
        // Returns null unless something has put "signature" into the public map.
        return (String) this.arguments.get("signature");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean z = false;
        if (obj == null || ActionNavigationSplashRootToNavigationLoginRoot.class != obj.getClass()) {
            return false;
        }
        ActionNavigationSplashRootToNavigationLoginRoot actionNavigationSplashRootToNavigationLoginRoot = (ActionNavigationSplashRootToNavigationLoginRoot) obj;
        // Two actions are equal only when they agree on which keys are present and on the values
        // for login_mode and signature, with two nulls counting as equal.
        if (this.arguments.containsKey("login_mode") != actionNavigationSplashRootToNavigationLoginRoot.arguments.containsKey("login_mode")) {
            return false;
        }
        if (getLoginMode() == null ? actionNavigationSplashRootToNavigationLoginRoot.getLoginMode() != null : !getLoginMode().equals(actionNavigationSplashRootToNavigationLoginRoot.getLoginMode())) {
            return false;
        }
        if (this.arguments.containsKey("signature") != actionNavigationSplashRootToNavigationLoginRoot.arguments.containsKey("signature")) {
            return false;
        }
        if (getSignature() == null ? actionNavigationSplashRootToNavigationLoginRoot.getSignature() == null : getSignature().equals(actionNavigationSplashRootToNavigationLoginRoot.getSignature())) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 0;
        if (getLoginMode() != null) {
            i = getLoginMode().hashCode();
        } else {
            i = 0;
        }
        // For mode hash h, i3 is (h+31)*31. The signature hash, 0 when absent, is then passed to
        // HashSteps.step with the multiplier 31 and the action id.
        int i3 = (i + 31) * 31;
        if (getSignature() != null) {
            i2 = getSignature().hashCode();
        }
        return HashSteps.step(i3, i2, 31, R.id.action_navigation_splash_root_to_navigation_login_root);
    }

    @Override
    public final String toString() {
        // The action id is written here as a literal, while getActionId and hashCode use the
        // resource constant.
        return "ActionNavigationSplashRootToNavigationLoginRoot(actionId=2131361953){loginMode=" + getLoginMode() + ", signature=" + getSignature() + "}";
    }
}
