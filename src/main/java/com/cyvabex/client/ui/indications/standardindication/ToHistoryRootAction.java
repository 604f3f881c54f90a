/*
 * Describes the navigation step from the standard indication screen to the history screen,
 * carrying a required HistoryMode and an optional HistoryMetersData. The constructor stores only
 * the mode; meters data is present only if a caller puts it into the public arguments map.
 * getArguments copies both into a Bundle, and equals, hashCode and toString go by the same two
 * values.
 */
package com.cyvabex.client.ui.indications.standardindication;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.history.HistoryMode;
import com.cyvabex.client.ui.history.data.HistoryMetersData;

import java.io.Serializable;
import java.util.HashMap;

public final class ToHistoryRootAction implements NavDirections {
   public final HashMap arguments = new HashMap();

   public ToHistoryRootAction(HistoryMode historyMode) {
      super();
      // A null mode is rejected at construction, so getHistoryMode returns non-null unless the
      // public map is changed afterwards.
      if (historyMode == null) {
         throw new IllegalArgumentException("Argument \"history_mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("history_mode", historyMode);
   }

   @Override
   public Bundle getArguments() {
      Bundle result = new Bundle();
      HashMap arguments = this.arguments;
      if (arguments.containsKey("history_mode")) {
         HistoryMode assetValue = (HistoryMode)arguments.get("history_mode");
         // The Serializable branch runs only for a non-null value of a non-Parcelable class; a
         // null or Parcelable value goes through putParcelable.
         if (!Parcelable.class.isAssignableFrom(HistoryMode.class) && assetValue != null) {
            if (!Serializable.class.isAssignableFrom(HistoryMode.class)) {
               throw new UnsupportedOperationException(HistoryMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            result.putSerializable("history_mode", Serializable.class.cast(assetValue));
         } else {
            result.putParcelable("history_mode", Parcelable.class.cast(assetValue));
         }
      }

      // Without a stored value the key is still written, holding null.
      Serializable serializable;
      // A Parcelable class or a null stored value is put with putParcelable and returns here; a
      // Serializable value falls through to the shared putSerializable below.
      if (arguments.containsKey("meters_data")) {
         HistoryMetersData assetValue = (HistoryMetersData)arguments.get("meters_data");
         if (Parcelable.class.isAssignableFrom(HistoryMetersData.class) || assetValue == null) {
            result.putParcelable("meters_data", Parcelable.class.cast(assetValue));
            // Returning here skips the putSerializable after the branch, so the key is written
            // once.
            return result;
         }

         // A class that is neither Parcelable nor Serializable throws here, but only once a
         // non-null value has been stored.
         if (!Serializable.class.isAssignableFrom(HistoryMetersData.class)) {
            throw new UnsupportedOperationException(HistoryMetersData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         }

         serializable = Serializable.class.cast(assetValue);
      } else {
         serializable = null;
      }

      result.putSerializable("meters_data", serializable);
      return result;
   }

   @Override
   public int getActionId() {
      return R.id.navigation_standard_indication_root_to_navigation_history_root;
   }

   public final HistoryMode getHistoryMode() {
      return (HistoryMode)this.arguments.get("history_mode");
   }

   public final HistoryMetersData getMetersData() {
      return (HistoryMetersData)this.arguments.get("meters_data");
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
         ToHistoryRootAction that = (ToHistoryRootAction)other;
         if (this.arguments.containsKey("history_mode") != that.arguments.containsKey("history_mode")) {
            return false;
         } else if (this.getHistoryMode() != null) {
            if (!this.getHistoryMode().equals(that.getHistoryMode())) {
               return false;
            }
         } else if (that.getHistoryMode() != null) {
            return false;
         }

         // An action from the constructor alone has no meters_data key. It therefore differs from
         // one holding that key with a null value, even though both getters return null.
         if (this.arguments.containsKey("meters_data") != that.arguments.containsKey("meters_data")) {
            return false;
         } else if (this.getMetersData() != null) {
            if (!this.getMetersData().equals(that.getMetersData())) {
               return false;
            }
         } else if (that.getMetersData() != null) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // The mode hash plus 31 is multiplied by 31 and passed with the meters hash (0 when null),
      // 31 and the action id to HashSteps.step.
      int result = (this.getHistoryMode() != null ? this.getHistoryMode().hashCode() : 0) + 31;
      return HashSteps.step(31 * result, this.getMetersData() != null ? this.getMetersData().hashCode() : 0, 31,
            R.id.navigation_standard_indication_root_to_navigation_history_root);
   }

   @Override
   public String toString() {
      return "NavigationStandardIndicationRootToNavigationHistoryRoot(actionId=2131362515){historyMode=" + this.getHistoryMode() + ", metersData=" + this.getMetersData() + "}";
   }
}
