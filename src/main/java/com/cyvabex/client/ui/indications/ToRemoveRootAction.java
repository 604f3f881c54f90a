/*
 * Describes one navigation step from the indications screen to the remove screen. The constructor
 * fills the arguments map with a required RemoveMode and an optional data string, getArguments
 * copies them into a Bundle for the navigation library, and getActionId names the action resource.
 * equals, hashCode and toString go by the two stored values, so two actions built from equal
 * arguments compare equal.
 */
package com.cyvabex.client.ui.indications;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.remove.RemoveMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ToRemoveRootAction implements NavDirections {
   /**
    * Keyed by the same names used in the Bundle; the getters read back from here and return null
    * for a key that was never put.
    */
   public final HashMap arguments = new HashMap();

   public ToRemoveRootAction(RemoveMode removeMode, String removeData) {
      super();
      // Only the mode is checked; removeData may be null and is stored as such, and getArguments
      // then writes it as a null string.
      if (removeMode == null) {
         throw new IllegalArgumentException("Argument \"remove_mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("remove_mode", removeMode);
      this.arguments.put("remove_data", removeData);
   }

   @Override
   public Bundle getArguments() {
      Bundle result = new Bundle();
      HashMap arguments = this.arguments;
      if (arguments.containsKey("remove_mode")) {
         RemoveMode assetValue = (RemoveMode)arguments.get("remove_mode");
         // A null mode or a Parcelable class goes through putParcelable; otherwise the class must
         // be Serializable, which any enum is, and the value is stored with putSerializable.
         if (!Parcelable.class.isAssignableFrom(RemoveMode.class) && assetValue != null) {
            if (!Serializable.class.isAssignableFrom(RemoveMode.class)) {
               throw new UnsupportedOperationException(RemoveMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            result.putSerializable("remove_mode", Serializable.class.cast(assetValue));
         } else {
            result.putParcelable("remove_mode", Parcelable.class.cast(assetValue));
         }
      }

      if (arguments.containsKey("remove_data")) {
         result.putString("remove_data", (String)arguments.get("remove_data"));
      }

      return result;
   }

   @Override
   public int getActionId() {
      return R.id.action_navigation_indications_to_navigation_remove_root;
   }

   public final RemoveMode getRemoveMode() {
      return (RemoveMode)this.arguments.get("remove_mode");
   }

   public final String getRemoveData() {
      return (String)this.arguments.get("remove_data");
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
         ToRemoveRootAction that = (ToRemoveRootAction)other;
         // The constructor puts both keys, so for instances it built the presence checks match and
         // the result rests on the values; a null removeData equals only another null.
         if (this.arguments.containsKey("remove_mode") != that.arguments.containsKey("remove_mode")) {
            return false;
         } else if (this.getRemoveMode() != null) {
            if (!this.getRemoveMode().equals(that.getRemoveMode())) {
               return false;
            }
         } else if (that.getRemoveMode() != null) {
            return false;
         }

         if (this.arguments.containsKey("remove_data") != that.arguments.containsKey("remove_data")) {
            return false;
         } else if (this.getRemoveData() != null) {
            if (!this.getRemoveData().equals(that.getRemoveData())) {
               return false;
            }
         } else if (that.getRemoveData() != null) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // Starts from the mode hash plus 31, then hands 31 times that, the data hash (0 for null),
      // 31 and the action id to HashSteps.step for the final value.
      int result = (this.getRemoveMode() != null ? this.getRemoveMode().hashCode() : 0) + 31;
      return HashSteps.step(31 * result, this.getRemoveData() != null ? this.getRemoveData().hashCode() : 0, 31,
            R.id.action_navigation_indications_to_navigation_remove_root);
   }

   @Override
   public String toString() {
      return "ActionNavigationIndicationsToNavigationRemoveRoot(actionId=2131361886){removeMode=" + this.getRemoveMode() + ", removeData=" + this.getRemoveData() + "}";
   }
}
