/*
 * Reads the remove screen's arguments out of a Bundle: a remove mode and a remove data string,
 * both required and non-null. fromBundle throws IllegalArgumentException for a missing or null
 * value. It stores each value in a public map, which the getters, equals, hashCode and toString
 * read.
 */
package com.cyvabex.client.ui.remove;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class RemoveRootFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public static RemoveRootFragmentArgs fromBundle(Bundle bundle) {
    RemoveRootFragmentArgs __result = new RemoveRootFragmentArgs();
    // Presence of remove_mode is checked through ArgsBundles.hasKey, while remove_data below uses
    // Bundle.containsKey directly.
    if (ArgsBundles.hasKey(RemoveRootFragmentArgs.class, bundle, "remove_mode")) {
      RemoveMode removeMode;
      // This tests the class, not the bundle content, so it gives the same result on every call.
      // The cast after it throws ClassCastException if the bundle holds some other type under this
      // key.
      if (Parcelable.class.isAssignableFrom(RemoveMode.class) || Serializable.class.isAssignableFrom(RemoveMode.class)) {
        removeMode = (RemoveMode) bundle.get("remove_mode");
      } else {
        throw new UnsupportedOperationException(RemoveMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected just like a missing one.
      if (removeMode == null) {
        throw new IllegalArgumentException("Argument \"remove_mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("remove_mode", removeMode);
    } else {
      throw new IllegalArgumentException("Required argument \"remove_mode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("remove_data")) {
      String removeData;
      // Bundle.getString yields null when the stored value is not a String, so a wrong type ends
      // in the null check below.
      removeData = bundle.getString("remove_data");
      if (removeData == null) {
        throw new IllegalArgumentException("Argument \"remove_data\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("remove_data", removeData);
    } else {
      throw new IllegalArgumentException("Required argument \"remove_data\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getRemoveData() {
    return (String) arguments.get("remove_data");
  }

  @SuppressWarnings("unchecked")
  public RemoveMode getRemoveMode() {
    return (RemoveMode) arguments.get("remove_mode");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RemoveRootFragmentArgs that = (RemoveRootFragmentArgs) object;
    if (arguments.containsKey("remove_mode") != that.arguments.containsKey("remove_mode")) {
      return false;
    }
    if (getRemoveMode() != null ? !getRemoveMode().equals(that.getRemoveMode()) : that.getRemoveMode() != null) {
      return false;
    }
    if (arguments.containsKey("remove_data") != that.arguments.containsKey("remove_data")) {
      return false;
    }
    if (getRemoveData() != null ? !getRemoveData().equals(that.getRemoveData()) : that.getRemoveData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A 31-based fold over both fields, with null counting as 0. An instance made with the
    // implicit no-argument constructor has an empty map, so both getters return null and the
    // result is 31 * (31 * 1 + 0) + 0 = 961.
    int result = 1;
    result = 31 * result + (getRemoveMode() != null ? getRemoveMode().hashCode() : 0);
    result = 31 * result + (getRemoveData() != null ? getRemoveData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RemoveRootFragmentArgs{"
        + "removeMode=" + getRemoveMode()
        + ", removeData=" + getRemoveData()
        + "}";
  }
}
