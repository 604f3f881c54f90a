/*
 * Describes one navigation action that carries an account name and an account number to the rename
 * screen. The constructor stores both strings in the public arguments map. getArguments copies
 * them into a Bundle under the same keys, and getActionId supplies the fixed resource id for the
 * move. equals, hashCode and toString all read the values back through getName and
 * getAccountNumber, so two instances built from the same pair of strings compare equal and hash
 * alike.
 */
package com.cyvabex.client.ui.addpersonalaccount;

import android.os.Bundle;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

public final class ActionToRenamePersonalAccount implements NavDirections {
  /**
   * Raw map keyed by "name" and "accountNumber". Each getter casts the stored value back to
   * String, and HashMap.get gives null for an absent key.
   */
  public final HashMap arguments = new HashMap();

  public ActionToRenamePersonalAccount(String name, String accountNumber) {
    // Both strings are required, and a null for either throws IllegalArgumentException. Name is
    // checked and stored before accountNumber, so when both are null the name error is the one
    // reported.
    if (name == null) {
      throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
    } else {
      this.arguments.put("name", name);
      if (accountNumber == null) {
        throw new IllegalArgumentException("Argument \"accountNumber\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("accountNumber", accountNumber);
      }
    }
  }

  @Override
  public final Bundle getArguments() {
    // A new Bundle is built on each call, and a key is written only when the map contains it.
    // After the constructor has returned, both keys are present.
    Bundle bundle = new Bundle();
    if (this.arguments.containsKey("name")) {
      String name = (String)this.arguments.get("name");
      bundle.putString("name", name);
    }

    if (this.arguments.containsKey("accountNumber")) {
      String accountNumber = (String)this.arguments.get("accountNumber");
      bundle.putString("accountNumber", accountNumber);
    }

    return bundle;
  }

  @Override
  public final int getActionId() {
    return R.id.action_navigation_success_added_personal_account_to_navigation_rename_personal_account_root;
  }

  public final String getAccountNumber() {
    return (String)this.arguments.get("accountNumber");
  }

  public final String getName() {
    return (String)this.arguments.get("name");
  }

  /**
   * Each field is compared in two steps, first key presence and then value, with a null value
   * equal only to null. The first difference returns false at once.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && this.getClass() == object.getClass()) {
      ActionToRenamePersonalAccount other = (ActionToRenamePersonalAccount)object;
      if (this.arguments.containsKey("name") != other.arguments.containsKey("name")) {
        return false;
      } else {
        if (this.getName() != null) {
          if (!this.getName().equals(other.getName())) {
            return false;
          }
        } else if (other.getName() != null) {
          return false;
        }

        if (this.arguments.containsKey("accountNumber") != other.arguments.containsKey("accountNumber")) {
          return false;
        } else {
          if (this.getAccountNumber() != null) {
            if (!this.getAccountNumber().equals(other.getAccountNumber())) {
              return false;
            }
          } else if (other.getAccountNumber() != null) {
            return false;
          }

          return true;
        }
      }
    } else {
      return false;
    }
  }

  /**
   * The name part is (nameHash+31)*31, for example 992 for nameHash 1. The account number hash, 31
   * and the action id are then passed to HashSteps.b.
   */
  @Override
  public final int hashCode() {
    int accountNumberHash = 0;
    int nameHash;
    if (this.getName() != null) {
      nameHash = this.getName().hashCode();
    } else {
      nameHash = 0;
    }

    if (this.getAccountNumber() != null) {
      accountNumberHash = this.getAccountNumber().hashCode();
    }

    // Equal objects hold equal strings, so they pass identical arguments to HashSteps.step.
    return HashSteps.step((nameHash + 31) * 31, accountNumberHash, 31, R.id.action_navigation_success_added_personal_account_to_navigation_rename_personal_account_root);
  }

  @Override
  public final String toString() {
    String name = this.getName();
    String accountNumber = this.getAccountNumber();
    StringBuilder builder = new StringBuilder();
    // The text puts the numeric action id first and then both values, for example
    // (actionId=<id>){name=Home, accountNumber=123}.
    builder.append("ActionNavigationSuccessAddedPersonalAccountToNavigationRenamePersonalAccountRoot(actionId=");
    builder.append(R.id.action_navigation_success_added_personal_account_to_navigation_rename_personal_account_root);
    builder.append("){name=");
    builder.append(name);
    builder.append(", accountNumber=");
    builder.append(accountNumber);
    builder.append("}");
    return builder.toString();
  }
}
