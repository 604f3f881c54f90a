/*
 * Builds the navigation action from the success-removed screen to the login screen, carrying a
 * required login mode and an optional signature. The constructor fills a public argument map, and
 * getArguments copies that map into a Bundle. equals, hashCode and toString read the same map
 * through the getters.
 */
package com.cyvabex.client.ui.remove;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.login.LoginMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationSuccessRemovedToNavigationLogin implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionNavigationSuccessRemovedToNavigationLogin(LoginMode loginMode) {
    // Rejects null up front, so an instance built through this constructor always holds a login
    // mode.
    if (loginMode == null) {
      throw new IllegalArgumentException("Argument \"login_mode\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("login_mode", loginMode);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("login_mode")) {
      LoginMode loginMode = (LoginMode) arguments.get("login_mode");
      if (Parcelable.class.isAssignableFrom(LoginMode.class) || loginMode == null) {
        __result.putParcelable("login_mode", (Parcelable) Parcelable.class.cast(loginMode));
      } else if (Serializable.class.isAssignableFrom(LoginMode.class)) {
        __result.putSerializable("login_mode", (Serializable) Serializable.class.cast(loginMode));
      } else {
        throw new UnsupportedOperationException(LoginMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // The signature key is always written, as null when it is absent. The constructor never sets
    // it, so it is only present if a caller puts it into the public map.
    if (arguments.containsKey("signature")) {
      __result.putString("signature", (String) arguments.get("signature"));
    } else {
      __result.putString("signature", null);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_navigation_success_removed_to_navigation_login;
  }

  @SuppressWarnings("unchecked")
  public LoginMode getLoginMode() {
    return (LoginMode) arguments.get("login_mode");
  }

  @SuppressWarnings("unchecked")
  public String getSignature() {
    // Returns null when no signature was put into the map.
    return (String) arguments.get("signature");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionNavigationSuccessRemovedToNavigationLogin that = (ActionNavigationSuccessRemovedToNavigationLogin) object;
    // Presence is compared before value, so a missing key and a key mapped to null count as
    // different.
    if (arguments.containsKey("login_mode") != that.arguments.containsKey("login_mode")) {
      return false;
    }
    if (getLoginMode() != null ? !getLoginMode().equals(that.getLoginMode()) : that.getLoginMode() != null) {
      return false;
    }
    if (arguments.containsKey("signature") != that.arguments.containsKey("signature")) {
      return false;
    }
    if (getSignature() != null ? !getSignature().equals(that.getSignature()) : that.getSignature() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the login mode's hash plus 31 and multiplies by 31 before passing it on. For
    // example, a hash of 10 gives (10 + 31) * 31 = 1271 as the first argument to HashSteps.step,
    // followed by the signature's hash (or 0) and the action id.
    int result = (getLoginMode() != null ? getLoginMode().hashCode() : 0) + 31;
    return HashSteps.step(result * 31, getSignature() != null ? getSignature().hashCode() : 0, 31,
        R.id.action_navigation_success_removed_to_navigation_login);
  }

  @Override
  public String toString() {
    return "ActionNavigationSuccessRemovedToNavigationLogin(actionId=2131361959){"
        + "loginMode=" + getLoginMode()
        + ", signature=" + getSignature()
        + "}";
  }
}
