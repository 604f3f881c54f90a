/*
 * Reads the rename-account screen's two required string arguments, a name and an account number,
 * from a Bundle. fromBundle checks name first and throws IllegalArgumentException when either key
 * is missing or maps to null. It stores both in a public map, which the getters, equals, hashCode
 * and toString read.
 */
package com.cyvabex.client.ui.renameaccount;

import android.os.Bundle;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class RenameAccountRootFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public static RenameAccountRootFragmentArgs fromBundle(Bundle bundle) {
    RenameAccountRootFragmentArgs __result = new RenameAccountRootFragmentArgs();
    // name is checked with ArgsBundles.hasKey and accountNumber below with Bundle.containsKey.
    // Bundle keys are case-sensitive, so the camel-case key accountNumber must match the sender's
    // key exactly.
    if (ArgsBundles.hasKey(RenameAccountRootFragmentArgs.class, bundle, "name")) {
      String name;
      // getString gives null for a value that is not a String, and the next check turns that into
      // an IllegalArgumentException.
      name = bundle.getString("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("accountNumber")) {
      String accountNumber;
      accountNumber = bundle.getString("accountNumber");
      if (accountNumber == null) {
        throw new IllegalArgumentException("Argument \"accountNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("accountNumber", accountNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"accountNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getAccountNumber() {
    return (String) arguments.get("accountNumber");
  }

  @SuppressWarnings("unchecked")
  public String getName() {
    return (String) arguments.get("name");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RenameAccountRootFragmentArgs that = (RenameAccountRootFragmentArgs) object;
    if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
      return false;
    }
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    if (arguments.containsKey("accountNumber") != that.arguments.containsKey("accountNumber")) {
      return false;
    }
    if (getAccountNumber() != null ? !getAccountNumber().equals(that.getAccountNumber()) : that.getAccountNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds name then account number with multiplier 31, counting null as 0. An instance from the
    // implicit no-argument constructor has an empty map and hashes to 961.
    int result = 1;
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + (getAccountNumber() != null ? getAccountNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RenameAccountRootFragmentArgs{"
        + "name=" + getName()
        + ", accountNumber=" + getAccountNumber()
        + "}";
  }
}
