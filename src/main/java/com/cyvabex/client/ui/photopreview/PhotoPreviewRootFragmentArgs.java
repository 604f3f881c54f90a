/*
 * Rebuilds the photo-preview screen's arguments, a photo File and the gas-meter data, from an
 * incoming Bundle. fromBundle validates each key in order and throws on the first problem, so an
 * instance it returns holds both values non-null. The getters, equals, hashCode and toString then
 * read the map it filled.
 */
package com.cyvabex.client.ui.photopreview;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import com.cyvabex.client.ui.indications.data.GasMeterData;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

public final class PhotoPreviewRootFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static PhotoPreviewRootFragmentArgs fromBundle(Bundle bundle) {
        PhotoPreviewRootFragmentArgs __result = new PhotoPreviewRootFragmentArgs();
        if (ArgsBundles.hasKey(PhotoPreviewRootFragmentArgs.class, bundle, "photo_preview")) {
            // java.io.File implements Serializable, so this check never throws for the photo key.
            if (!Parcelable.class.isAssignableFrom(File.class) &&
                    !Serializable.class.isAssignableFrom(File.class)) {
                throw new UnsupportedOperationException(File.class.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.");
            }
            File photoPreview;
            // bundle.get returns whatever is stored. A non-File value makes the cast throw
            // ClassCastException, and a null value is rejected just below.
            photoPreview = (File) bundle.get("photo_preview");
            if (photoPreview == null) {
                throw new IllegalArgumentException("Argument \"photo_preview\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("photo_preview", photoPreview);
        } else {
            throw new IllegalArgumentException("Required argument \"photo_preview\" is missing and does not have an android:defaultValue");
        }
        // Because the photo is checked first, a bundle missing both keys reports the photo, not
        // the gas-meter data.
        GasMeterData gasMeterData;
        // Unlike the photo key, this presence test uses Bundle.containsKey directly. The gas-meter
        // data is just as required and must also be non-null.
        if (bundle.containsKey("gas_meter_data")) {
            if (!Parcelable.class.isAssignableFrom(GasMeterData.class) &&
                    !Serializable.class.isAssignableFrom(GasMeterData.class)) {
                throw new UnsupportedOperationException(GasMeterData.class.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.");
            }
            gasMeterData = (GasMeterData) bundle.get("gas_meter_data");
            if (gasMeterData == null) {
                throw new IllegalArgumentException("Argument \"gas_meter_data\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("gas_meter_data", gasMeterData);
        } else {
            throw new IllegalArgumentException("Required argument \"gas_meter_data\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public File getPhotoPreview() {
        return (File) arguments.get("photo_preview");
    }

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
        PhotoPreviewRootFragmentArgs that = (PhotoPreviewRootFragmentArgs) object;
        if (arguments.containsKey("photo_preview") != that.arguments.containsKey("photo_preview")) {
            return false;
        }
        // File.equals compares abstract pathnames, so two previews naming the same path are equal
        // whatever the file on disk holds.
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
        // File.hashCode is derived from the path, so the same path hashes alike whether or not the
        // file exists. A null value counts as 0 in the fold.
        result = 31 * result + (getPhotoPreview() != null ? getPhotoPreview().hashCode() : 0);
        result = 31 * result + (getGasMeterData() != null ? getGasMeterData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PhotoPreviewRootFragmentArgs{"
                + "photoPreview=" + getPhotoPreview()
                + ", gasMeterData=" + getGasMeterData()
                + "}";
    }
}
