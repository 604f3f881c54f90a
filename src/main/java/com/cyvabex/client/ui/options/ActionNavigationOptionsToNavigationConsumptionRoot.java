/*
 * Describes the navigation from the options screen to the consumption screen, carrying one
 * ConsumptionHistoryResponseApiModel argument. The constructor stores the value without a null
 * check. getArguments writes it to the Bundle as Parcelable or Serializable depending on the
 * model's run-time type, and getActionId names the action resource. equals, hashCode and toString
 * go through getConsumptionData.
 */
package com.cyvabex.client.ui.options;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.api.gasmeters.data.ConsumptionHistoryResponseApiModel;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionNavigationOptionsToNavigationConsumptionRoot implements NavDirections {
    public final HashMap values = new HashMap();

    public ActionNavigationOptionsToNavigationConsumptionRoot(ConsumptionHistoryResponseApiModel consumptionHistoryResponseApiModel) {
        // Null is accepted and kept under the key, so the destination can receive a null
        // "consumption_data" entry.
        this.values.put("consumption_data", consumptionHistoryResponseApiModel);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("consumption_data")) {
            ConsumptionHistoryResponseApiModel consumptionHistoryResponseApiModel = (ConsumptionHistoryResponseApiModel) this.values.get("consumption_data");
            // A null value always takes the putParcelable branch, because Class.cast(null) returns
            // null whatever the model type. A non-null value goes to putParcelable when the model
            // implements Parcelable, otherwise to putSerializable. If the model implements
            // neither, this throws.
            if (Parcelable.class.isAssignableFrom(ConsumptionHistoryResponseApiModel.class) || consumptionHistoryResponseApiModel == null) {
                bundle.putParcelable("consumption_data", (Parcelable) Parcelable.class.cast(consumptionHistoryResponseApiModel));
            } else if (Serializable.class.isAssignableFrom(ConsumptionHistoryResponseApiModel.class)) {
                bundle.putSerializable("consumption_data", (Serializable) Serializable.class.cast(consumptionHistoryResponseApiModel));
            } else {
                throw new UnsupportedOperationException(ConsumptionHistoryResponseApiModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_options_to_navigation_consumption_root;
    }

    public ConsumptionHistoryResponseApiModel getConsumptionData() {
        return (ConsumptionHistoryResponseApiModel) this.values.get("consumption_data");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavigationOptionsToNavigationConsumptionRoot actionNavigationOptionsToNavigationConsumptionRoot = (ActionNavigationOptionsToNavigationConsumptionRoot) obj;
        // Key presence is checked first. For instances built by the constructor and left
        // unchanged, both sides have the key, so the result turns on the null-safe comparison of
        // the models, which relies on the model's own equals.
        if (this.values.containsKey("consumption_data") != actionNavigationOptionsToNavigationConsumptionRoot.values.containsKey("consumption_data")) {
            return false;
        }
        if (getConsumptionData() == null ? actionNavigationOptionsToNavigationConsumptionRoot.getConsumptionData() == null : getConsumptionData().equals(actionNavigationOptionsToNavigationConsumptionRoot.getConsumptionData())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Gives HashSteps.step the model's hash (0 when null), 31 twice and the action id, in the
        // same form as the security-screen action. Equal models give equal inputs and so equal
        // hashes.
        return HashSteps.step(getConsumptionData() != null ? getConsumptionData().hashCode() : 0, 31, 31, R.id.action_navigation_options_to_navigation_consumption_root);
    }

    public String toString() {
        return "ActionNavigationOptionsToNavigationConsumptionRoot(actionId=2131361901){consumptionData=" + getConsumptionData() + "}";
    }
}
