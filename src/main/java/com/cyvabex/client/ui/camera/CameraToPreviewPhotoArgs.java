/*
 * Carries the captured photo file and the gas-meter data from the camera screen to the photo
 * preview screen. The constructor stores both under their bundle keys after rejecting null.
 * getArguments copies each into a Bundle, as a Parcelable or a Serializable depending on what its
 * class implements. PhotoCaptureCallback builds an instance once a capture is saved and hands it
 * to the fragment for navigation. equals, hashCode and toString compare and print the two values,
 * and hashCode also includes the action id.
 */
package com.cyvabex.client.ui.camera;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.indications.data.GasMeterData;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public final class CameraToPreviewPhotoArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * Both arguments are required, and neither has a default.
   */
  public CameraToPreviewPhotoArgs(@NonNull File photo_preview, @NonNull GasMeterData gasMeterData) {
    if (photo_preview == null) {
      throw new IllegalArgumentException("Argument \"photo_preview\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("photo_preview", photo_preview);
    if (gasMeterData == null) {
      // The message uses the bundle key gas_meter_data rather than the parameter name.
      throw new IllegalArgumentException("Argument \"gas_meter_data\" is marked as non-null but was passed a null value.");
    }
    // The receiving screen must read the value under this key, not under the parameter name.
    this.arguments.put("gas_meter_data", gasMeterData);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Bundle getArguments() {
    @SuppressWarnings("unused")
    Bundle __result = new Bundle();
    if (arguments.containsKey("photo_preview")) {
      File photo_preview = (File) arguments.get("photo_preview");
      // java.io.File implements Serializable and not Parcelable, so a non-null file always goes
      // through putSerializable. A null file would reach putParcelable, but only if the map were
      // edited after construction.
      if (Parcelable.class.isAssignableFrom(File.class) || photo_preview == null) {
        __result.putParcelable("photo_preview", Parcelable.class.cast(photo_preview));
      } else if (Serializable.class.isAssignableFrom(File.class)) {
        __result.putSerializable("photo_preview", Serializable.class.cast(photo_preview));
      } else {
        throw new UnsupportedOperationException(File.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("gas_meter_data")) {
      GasMeterData gasMeterData = (GasMeterData) arguments.get("gas_meter_data");
      // Which branch runs depends on the interfaces that GasMeterData declares. If it implements
      // neither, the else branch throws on every call.
      if (Parcelable.class.isAssignableFrom(GasMeterData.class) || gasMeterData == null) {
        __result.putParcelable("gas_meter_data", Parcelable.class.cast(gasMeterData));
      } else if (Serializable.class.isAssignableFrom(GasMeterData.class)) {
        __result.putSerializable("gas_meter_data", Serializable.class.cast(gasMeterData));
      } else {
        throw new UnsupportedOperationException(GasMeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_navigation_camera_to_navigation_preview_photo_root;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public File getPhotoPreview() {
    return (File) arguments.get("photo_preview");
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
    CameraToPreviewPhotoArgs that = (CameraToPreviewPhotoArgs) object;
    // Key presence is compared first, then values through their own equals. File.equals compares
    // abstract pathnames, not file contents.
    if (arguments.containsKey("photo_preview") != that.arguments.containsKey("photo_preview")) {
      return false;
    }
    if (getPhotoPreview() != null ? !getPhotoPreview().equals(that.getPhotoPreview()) : that.getPhotoPreview() != null) {
      return false;
    }
    if (arguments.containsKey("gas_meter_data") != that.arguments.containsKey("gas_meter_data")) {
      return false;
    }
    if (getGasMeterData() != null ? !getGasMeterData().equals(that.getGasMeterData()) : that.getGasMeterData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash starts at 1 and computes 31 * result + hash for the file, then the data, then the
    // action id, with null counting as 0. For file hash f and data hash g, the result is ((31 + f)
    // * 31 + g) * 31 + actionId.
    result = 31 * result + (getPhotoPreview() != null ? getPhotoPreview().hashCode() : 0);
    result = 31 * result + (getGasMeterData() != null ? getGasMeterData().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavigationCameraToNavigationPreviewPhotoRoot(actionId=" + getActionId() + "){"
        + "photoPreview=" + getPhotoPreview()
        + ", gasMeterData=" + getGasMeterData()
        + "}";
  }
}
