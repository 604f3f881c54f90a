/*
 * Describes the navigation step from the indications root to the standard indication screen,
 * carrying a required GasMeterData and two optional strings for a sent photo's id and error. The
 * constructor stores only the meter data; the photo keys reach the map only if a caller puts them
 * into the public arguments map. getArguments turns the map into a Bundle and writes an empty
 * string for each photo key that is absent. StandardIndicationRootFragmentArgs.fromBundle reads
 * those keys back on the receiving side.
 */
package com.cyvabex.client.ui.indications;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.indications.data.GasMeterData;

import java.io.Serializable;
import java.util.HashMap;

public final class ToStandardIndicationRootAction implements NavDirections {
   public final HashMap arguments = new HashMap();

   public ToStandardIndicationRootAction(GasMeterData gasMeterData) {
      super();
      if (gasMeterData == null) {
         throw new IllegalArgumentException("Argument \"gas_meter_data\" is marked as non-null but was passed a null value.");
      }
      // send_photo_uuid and send_photo_error are left out, so both getters return null until
      // something puts them.
      this.arguments.put("gas_meter_data", gasMeterData);
   }

   @Override
   public Bundle getArguments() {
      Bundle result = new Bundle();
      HashMap arguments = this.arguments;
      if (arguments.containsKey("gas_meter_data")) {
         GasMeterData assetValue = (GasMeterData)arguments.get("gas_meter_data");
         // The Parcelable test is on the declared class, not the object, and a null value also
         // takes the putParcelable branch. Only a non-Parcelable class that is Serializable uses
         // putSerializable; a class that is neither throws.
         if (Parcelable.class.isAssignableFrom(GasMeterData.class) || assetValue == null) {
            result.putParcelable("gas_meter_data", Parcelable.class.cast(assetValue));
         } else {
            if (!Serializable.class.isAssignableFrom(GasMeterData.class)) {
               throw new UnsupportedOperationException(GasMeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            result.putSerializable("gas_meter_data", Serializable.class.cast(assetValue));
         }
      }

      // Absent keys become empty strings so the receiver finds both. A key put with a null value
      // is written as null instead, and fromBundle then rejects a null send_photo_uuid.
      if (arguments.containsKey("send_photo_uuid")) {
         result.putString("send_photo_uuid", (String)arguments.get("send_photo_uuid"));
      } else {
         result.putString("send_photo_uuid", "");
      }

      if (arguments.containsKey("send_photo_error")) {
         result.putString("send_photo_error", (String)arguments.get("send_photo_error"));
      } else {
         result.putString("send_photo_error", "");
      }

      return result;
   }

   @Override
   public int getActionId() {
      return R.id.action_navigation_indications_root_to_navigation_standard_indication_root;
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
         ToStandardIndicationRootAction that = (ToStandardIndicationRootAction)other;
         // Two actions made by the constructor alone both lack the photo keys, so they compare
         // equal when their meter data does.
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
      // Folds the meter data, uuid and error hashes 31 at a time, with null counting as 0, and
      // passes the last fold together with 31 and the action id to HashSteps.step.
      int result = (this.getGasMeterData() != null ? this.getGasMeterData().hashCode() : 0) + 31;
      result = 31 * result + (this.getSendPhotoUuid() != null ? this.getSendPhotoUuid().hashCode() : 0);
      return HashSteps.step(31 * result, this.getSendPhotoError() != null ? this.getSendPhotoError().hashCode() : 0, 31,
            R.id.action_navigation_indications_root_to_navigation_standard_indication_root);
   }

   @Override
   public String toString() {
      return "ActionNavigationIndicationsRootToNavigationStandardIndicationRoot(actionId=2131361884){gasMeterData=" + this.getGasMeterData() + ", sendPhotoUuid=" + this.getSendPhotoUuid() + ", sendPhotoError=" + this.getSendPhotoError() + "}";
   }
}
