/*
 * Rebuilds the calculation screen's arguments from a Bundle into a map, using 0 for tab_position
 * when the key is absent. It exposes that value through a getter and value-based equals, hashCode
 * and toString.
 */
package com.cyvabex.client.ui.calculation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("ALL")
public final class CalculationRootFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static CalculationRootFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CalculationRootFragmentArgs __result = new CalculationRootFragmentArgs();
    // The class loader lets the bundle unparcel any classes of this app it may hold before the
    // keys are read.
    bundle.setClassLoader(CalculationRootFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tab_position")) {
      int tab_position = bundle.getInt("tab_position");
      __result.arguments.put("tab_position", tab_position);
    } else {
      // Storing the default of 0 means every instance built by fromBundle has the entry. A bundle
      // without tab_position therefore yields getTabPosition() == 0.
      __result.arguments.put("tab_position", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getTabPosition() {
    // The entry must exist. An instance made with the implicit constructor has an empty map, and
    // unboxing the null entry throws NullPointerException.
    return (int) arguments.get("tab_position");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CalculationRootFragmentArgs that = (CalculationRootFragmentArgs) object;
    if (arguments.containsKey("tab_position") != that.arguments.containsKey("tab_position")) {
      return false;
    }
    if (getTabPosition() != that.getTabPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a single field the hash is 31 + tabPosition, so tab 2 gives 33.
    result = 31 * result + getTabPosition();
    return result;
  }

  @SuppressWarnings("rawtypes")
  @NonNull
  @Override
  public String toString() {
    return "CalculationRootFragmentArgs{"
        + "tabPosition=" + getTabPosition()
        + "}";
  }
}
