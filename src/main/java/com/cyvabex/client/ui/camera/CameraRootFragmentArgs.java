/*
 * Rebuilds the camera screen's single required argument, GasMeterData, from a Bundle into a map. A
 * missing key, or a key mapped to null, throws IllegalArgumentException instead of producing an
 * instance, so getGasMeterData on an instance from fromBundle returns the bundled value. equals,
 * hashCode and toString delegate to that value.
 */
package com.cyvabex.client.ui.camera;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.cyvabex.client.ui.indications.data.GasMeterData;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public final class CameraRootFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static CameraRootFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CameraRootFragmentArgs __result = new CameraRootFragmentArgs();
    // The class loader is set first, so the GasMeterData object in the bundle can be unparcelled
    // from this app's classes.
    bundle.setClassLoader(CameraRootFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("gas_meter_data")) {
      GasMeterData gas_meter_data;
      // The test is on the GasMeterData class, not the value. If the class implemented neither
      // interface, every bundle holding the key would throw UnsupportedOperationException.
      // bundle.get returns Object, hence the cast.
      if (Parcelable.class.isAssignableFrom(GasMeterData.class) || Serializable.class.isAssignableFrom(GasMeterData.class)) {
        gas_meter_data = (GasMeterData) bundle.get("gas_meter_data");
      } else {
        throw new UnsupportedOperationException(GasMeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present with a null value is rejected just like the missing key below.
      if (gas_meter_data == null) {
        throw new IllegalArgumentException("Argument \"gas_meter_data\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("gas_meter_data", gas_meter_data);
    } else {
      throw new IllegalArgumentException("Required argument \"gas_meter_data\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public GasMeterData getGasMeterData() {
    return (GasMeterData) arguments.get("gas_meter_data");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CameraRootFragmentArgs that = (CameraRootFragmentArgs) object;
    if (arguments.containsKey("gas_meter_data") != that.arguments.containsKey("gas_meter_data")) {
      return false;
    }
    // Equality is whatever GasMeterData.equals defines. Two instances are equal only when both
    // hold the key and their values compare equal, or both hold null.
    if (getGasMeterData() != null ? !getGasMeterData().equals(that.getGasMeterData()) : that.getGasMeterData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31 + the hash of the data, or 31 when the value is null.
    result = 31 * result + (getGasMeterData() != null ? getGasMeterData().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("rawtypes")
  @NonNull
  @Override
  public String toString() {
    return "CameraRootFragmentArgs{"
        + "gasMeterData=" + getGasMeterData()
        + "}";
  }
}
