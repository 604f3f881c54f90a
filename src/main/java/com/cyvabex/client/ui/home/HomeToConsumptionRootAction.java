/*
 * Describes the navigation from the home screen to the consumption screen, carrying one required
 * consumption-history model. The constructor stores the model in a string-keyed map. getArguments
 * writes it into a Bundle as a Parcelable or a Serializable, depending on which interface the
 * model type implements. equals and hashCode compare and hash the stored model.
 */
package com.cyvabex.client.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.api.gasmeters.data.ConsumptionHistoryResponseApiModel;

import java.io.Serializable;
import java.util.HashMap;

public final class HomeToConsumptionRootAction implements NavDirections
{
    public final HashMap arguments;

    /**
     * A null model throws IllegalArgumentException, so an instance built here always holds a
     * non-null value under consumption_data.
     */
    public HomeToConsumptionRootAction(ConsumptionHistoryResponseApiModel consumptionData)
    {
        this.arguments = new HashMap();
        if (consumptionData != null) {
            this.arguments.put("consumption_data", consumptionData);
            return;
        }
        throw new IllegalArgumentException("Argument \"consumption_data\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments()
    {
        ConsumptionHistoryResponseApiModel consumptionHistoryResponseApiModel;
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("consumption_data"))
        {
            consumptionHistoryResponseApiModel = (ConsumptionHistoryResponseApiModel) this.arguments.get("consumption_data");
            // Parcelable is used when the type implements it. The null test also sends a null
            // value down this branch, since Class.cast accepts null. A type that is neither
            // Parcelable nor Serializable makes this method throw UnsupportedOperationException
            // when it is called, not when the object is constructed.
            if (Parcelable.class.isAssignableFrom(ConsumptionHistoryResponseApiModel.class) || consumptionHistoryResponseApiModel == null) {
                __result.putParcelable("consumption_data", (Parcelable) Parcelable.class.cast(consumptionHistoryResponseApiModel));
            }
            else if (Serializable.class.isAssignableFrom(ConsumptionHistoryResponseApiModel.class)) {
                __result.putSerializable("consumption_data", (Serializable) Serializable.class.cast(consumptionHistoryResponseApiModel));
            }
            else
            {
                throw new UnsupportedOperationException(ConsumptionHistoryResponseApiModel.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));

            }
        }
        return __result;
    }

    @Override
    public int getActionId()
    {
        return R.id.action_navigation_home_root_to_navigation_consumption_root;
    }

    public ConsumptionHistoryResponseApiModel getConsumptionData() {
        return (ConsumptionHistoryResponseApiModel) this.arguments.get("consumption_data");
    }

    @Override
    public boolean equals(Object obj)
    {
        if  (this == obj) {
            return true;
        }
        if (obj != null && HomeToConsumptionRootAction.class == obj.getClass()) {
            HomeToConsumptionRootAction thisObj = (HomeToConsumptionRootAction) obj;
            // Presence is compared first; then the models are compared with their own equals, or
            // both must be null.
            if (this.arguments.containsKey("consumption_data") != thisObj.arguments.containsKey("consumption_data")) {
                return false;
            }
            if (getConsumptionData() != null) {
                return getConsumptionData().equals(thisObj.getConsumptionData());
            }
            return thisObj.getConsumptionData() == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The null-safe model hash is passed to HashSteps.b together with the action id.
        return HashSteps.step(getConsumptionData() != null ? getConsumptionData().hashCode() : 0, 31, 31, R.id.action_navigation_home_root_to_navigation_consumption_root);
    }

    @Override
    public String toString() {
        return "ActionNavigationHomeRootToNavigationConsumptionRoot(actionId=2131361880){consumptionData=" + getConsumptionData() + "}";
    }
}
