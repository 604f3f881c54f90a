/*
 * Rebuilds the standard indication screen's arguments from a Bundle, as the receiving counterpart
 * of ToStandardIndicationRootAction.getArguments. fromBundle requires a non-null GasMeterData and
 * fills send_photo_uuid and send_photo_error with empty strings when they are not supplied. It
 * throws IllegalArgumentException for a missing meter or a rejected null, and the getters then
 * read the filled map. equals and hashCode cover the same three values.
 */
package com.cyvabex.client.ui.indications.standardindication;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import com.cyvabex.client.ui.indications.data.GasMeterData;

import java.io.Serializable;
import java.util.HashMap;

public final class StandardIndicationRootFragmentArgs implements NavArgs {
   public final HashMap arguments = new HashMap();

   public static StandardIndicationRootFragmentArgs fromBundle(Bundle bundle) {
      StandardIndicationRootFragmentArgs result = new StandardIndicationRootFragmentArgs();
      // When ArgsBundles.hasKey reports no gas_meter_data, this fails before any type or value is
      // examined.
      if (!ArgsBundles.hasKey(StandardIndicationRootFragmentArgs.class, bundle, "gas_meter_data")) {
         throw new IllegalArgumentException("Required argument \"gas_meter_data\" is missing and does not have an android:defaultValue");
      }

      // Checks the declared class at run time: GasMeterData must be Parcelable or Serializable for
      // the bundle to carry it.
      if (!Parcelable.class.isAssignableFrom(GasMeterData.class) && !Serializable.class.isAssignableFrom(GasMeterData.class)) {
         throw new UnsupportedOperationException(GasMeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }

      GasMeterData gasMeterData = (GasMeterData)bundle.get("gas_meter_data");
      if (gasMeterData == null) {
         throw new IllegalArgumentException("Argument \"gas_meter_data\" is marked as non-null but was passed a null value.");
      }

      result.arguments.put("gas_meter_data", gasMeterData);

      String value;
      // A present key holding null throws, while an absent key defaults to an empty string. For
      // example, a bundle from ToStandardIndicationRootAction where no uuid was put yields an
      // empty uuid here.
      if (bundle.containsKey("send_photo_uuid")) {
         value = bundle.getString("send_photo_uuid");
         if (value == null) {
            throw new IllegalArgumentException("Argument \"send_photo_uuid\" is marked as non-null but was passed a null value.");
         }

         result.arguments.put("send_photo_uuid", value);
      } else {
         result.arguments.put("send_photo_uuid", "");
      }

      // Presence is judged by getString returning non-null, so a missing key and a key holding
      // null both end in an empty error string rather than an exception, unlike send_photo_uuid
      // above.
      if (bundle.getString("send_photo_error") != null) {
         value = bundle.getString("send_photo_error");
         if (value == null) {
            throw new IllegalArgumentException("Argument \"send_photo_error\" is marked as non-null but was passed a null value.");
         }

         result.arguments.put("send_photo_error", value);
      } else {
         result.arguments.put("send_photo_error", "");
      }

      return result;
   }

   public final GasMeterData getGasMeterData() {
      return (GasMeterData)this.arguments.get("gas_meter_data");
   }

   public final String getSendPhotoUuid() {
      return (String)this.arguments.get("send_photo_uuid");
   }

   public final String getSendPhotoError() {
      return (String)this.arguments.get("send_photo_error");
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (this.getClass() != other.getClass()) {
         return false;
      } else {
         StandardIndicationRootFragmentArgs that = (StandardIndicationRootFragmentArgs)other;
         // Instances built by fromBundle hold all three keys, so these presence checks can differ
         // only for a map altered through the public field.
         if (this.arguments.containsKey("gas_meter_data") != that.arguments.containsKey("gas_meter_data")) {
            return false;
         } else if (this.getGasMeterData() != null) {
            if (!this.getGasMeterData().equals(that.getGasMeterData())) {
               return false;
            }
         } else if (that.getGasMeterData() != null) {
            return false;
         }

         if (this.arguments.containsKey("send_photo_uuid") != that.arguments.containsKey("send_photo_uuid")) {
            return false;
         } else if (this.getSendPhotoUuid() != null) {
            if (!this.getSendPhotoUuid().equals(that.getSendPhotoUuid())) {
               return false;
            }
         } else if (that.getSendPhotoUuid() != null) {
            return false;
         }

         if (this.arguments.containsKey("send_photo_error") != that.arguments.containsKey("send_photo_error")) {
            return false;
         } else if (this.getSendPhotoError() != null) {
            if (!this.getSendPhotoError().equals(that.getSendPhotoError())) {
               return false;
            }
         } else if (that.getSendPhotoError() != null) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // Computes ((h(meter) + 31) * 31 + h(uuid)) * 31 + h(error), with null hashing to 0; unlike
      // the action classes, no action id enters the hash.
      int result = (this.getGasMeterData() != null ? this.getGasMeterData().hashCode() : 0) + 31;
      result = 31 * result + (this.getSendPhotoUuid() != null ? this.getSendPhotoUuid().hashCode() : 0);
      return 31 * result + (this.getSendPhotoError() != null ? this.getSendPhotoError().hashCode() : 0);
   }

   @Override
   public String toString() {
      return "StandardIndicationRootFragmentArgs{gasMeterData=" + this.getGasMeterData() + ", sendPhotoUuid=" + this.getSendPhotoUuid() + ", sendPhotoError=" + this.getSendPhotoError() + "}";
   }
}
