/*
 * Reads the success-removed screen's arguments from a Bundle into a public map: a required
 * non-null mode, an optional account count that defaults to 0, and a required non-null removed
 * data string. fromBundle checks the keys in that order and throws IllegalArgumentException at the
 * first required value that is missing or null, so later keys are not read. The getters cast
 * values back out of the map, and equals, hashCode and toString build on those getters.
 */
package com.cyvabex.client.ui.remove;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class SuccessRemovedRootFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public static SuccessRemovedRootFragmentArgs fromBundle(Bundle bundle) {
    SuccessRemovedRootFragmentArgs __result = new SuccessRemovedRootFragmentArgs();
    // The mode key's presence goes through ArgsBundles.hasKey, while the two keys after it use
    // Bundle.containsKey.
    if (ArgsBundles.hasKey(SuccessRemovedRootFragmentArgs.class, bundle, "success_removed_mode")) {
      SuccessRemovedMode successRemovedMode;
      if (Parcelable.class.isAssignableFrom(SuccessRemovedMode.class) || Serializable.class.isAssignableFrom(SuccessRemovedMode.class)) {
        successRemovedMode = (SuccessRemovedMode) bundle.get("success_removed_mode");
      } else {
        throw new UnsupportedOperationException(SuccessRemovedMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (successRemovedMode == null) {
        throw new IllegalArgumentException("Argument \"success_removed_mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("success_removed_mode", successRemovedMode);
    } else {
      throw new IllegalArgumentException("Required argument \"success_removed_mode\" is missing and does not have an android:defaultValue");
    }
    // This is the only optional argument here. Without it the map still gets 0, so getAccountsSize
    // has a value on every instance returned by fromBundle.
    if (bundle.containsKey("accounts_size")) {
      int accountsSize;
      // Bundle.getInt returns 0 when the stored value is not an int.
      accountsSize = bundle.getInt("accounts_size");
      __result.arguments.put("accounts_size", accountsSize);
    } else {
      __result.arguments.put("accounts_size", 0);
    }
    if (bundle.containsKey("removed_data")) {
      String removedData;
      removedData = bundle.getString("removed_data");
      if (removedData == null) {
        throw new IllegalArgumentException("Argument \"removed_data\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("removed_data", removedData);
    } else {
      throw new IllegalArgumentException("Required argument \"removed_data\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getAccountsSize() {
    // Unboxes the stored Integer. On an instance whose map lacks the key, such as one from the
    // implicit no-argument constructor, this throws NullPointerException, and so do equals,
    // hashCode and toString, which all call it.
    return (Integer) arguments.get("accounts_size");
  }

  @SuppressWarnings("unchecked")
  public String getRemovedData() {
    return (String) arguments.get("removed_data");
  }

  @SuppressWarnings("unchecked")
  public SuccessRemovedMode getSuccessRemovedMode() {
    return (SuccessRemovedMode) arguments.get("success_removed_mode");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SuccessRemovedRootFragmentArgs that = (SuccessRemovedRootFragmentArgs) object;
    if (arguments.containsKey("success_removed_mode") != that.arguments.containsKey("success_removed_mode")) {
      return false;
    }
    if (getSuccessRemovedMode() != null ? !getSuccessRemovedMode().equals(that.getSuccessRemovedMode()) : that.getSuccessRemovedMode() != null) {
      return false;
    }
    if (arguments.containsKey("accounts_size") != that.arguments.containsKey("accounts_size")) {
      return false;
    }
    // A plain int comparison after unboxing, with no null case to handle once the key is present.
    if (getAccountsSize() != that.getAccountsSize()) {
      return false;
    }
    if (arguments.containsKey("removed_data") != that.arguments.containsKey("removed_data")) {
      return false;
    }
    if (getRemovedData() != null ? !getRemovedData().equals(that.getRemovedData()) : that.getRemovedData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds mode, count and data as ((31 + m) * 31 + n) * 31 + d, with null hashes as 0. For m =
    // 0, n = 2 and d = 0 that gives (961 + 2) * 31 = 29853.
    int result = 1;
    result = 31 * result + (getSuccessRemovedMode() != null ? getSuccessRemovedMode().hashCode() : 0);
    result = 31 * result + getAccountsSize();
    result = 31 * result + (getRemovedData() != null ? getRemovedData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SuccessRemovedRootFragmentArgs{"
        + "successRemovedMode=" + getSuccessRemovedMode()
        + ", accountsSize=" + getAccountsSize()
        + ", removedData=" + getRemovedData()
        + "}";
  }
}
