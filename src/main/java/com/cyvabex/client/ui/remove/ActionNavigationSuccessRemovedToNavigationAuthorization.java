/*
 * Carries the single "account" argument for one navigation action from the success-removed screen
 * to the authorization screen. The constructor stores the value in a public map, and getArguments
 * turns that map into a Bundle. getActionId names the action, and equals, hashCode and toString
 * all read the stored account.
 */
package com.cyvabex.client.ui.remove;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.data.model.Account;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationSuccessRemovedToNavigationAuthorization implements NavDirections {
  /**
   * Keyed by argument name and public, so code outside the class can add or replace entries, which
   * getArguments, equals and hashCode then see.
   */
  public final HashMap arguments = new HashMap();

  /**
   * There is no null check here, so a null account is stored and later written to the Bundle as a
   * null Parcelable.
   */
  public ActionNavigationSuccessRemovedToNavigationAuthorization(Account account) {
    this.arguments.put("account", account);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("account")) {
      Account account = (Account) arguments.get("account");
      // The type test is on the class, not the value, so every call picks the same branch. A null
      // value always takes the Parcelable branch, which never throws.
      if (Parcelable.class.isAssignableFrom(Account.class) || account == null) {
        __result.putParcelable("account", (Parcelable) Parcelable.class.cast(account));
      } else if (Serializable.class.isAssignableFrom(Account.class)) {
        __result.putSerializable("account", (Serializable) Serializable.class.cast(account));
      } else {
        throw new UnsupportedOperationException(Account.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_navigation_success_removed_to_navigation_authorization;
  }

  @SuppressWarnings("unchecked")
  public Account getAccount() {
    return (Account) arguments.get("account");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionNavigationSuccessRemovedToNavigationAuthorization that = (ActionNavigationSuccessRemovedToNavigationAuthorization) object;
    if (arguments.containsKey("account") != that.arguments.containsKey("account")) {
      return false;
    }
    if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Passes the account's hash, or 0 when it is null, along with the action id to HashSteps.step.
    return HashSteps.step(getAccount() != null ? getAccount().hashCode() : 0, 31, 31,
        R.id.action_navigation_success_removed_to_navigation_authorization);
  }

  @Override
  public String toString() {
    return "ActionNavigationSuccessRemovedToNavigationAuthorization(actionId=2131361957){"
        + "account=" + getAccount()
        + "}";
  }
}
