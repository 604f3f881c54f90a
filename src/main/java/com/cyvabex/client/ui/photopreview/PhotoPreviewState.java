/*
 * Carries the arguments of the navigation action from the photo preview to the standard indication
 * screen: the gas-meter data, an optional send-photo error and a send-photo uuid. The constructor
 * sets only the first two. getArguments turns the map into a Bundle and fills in the uuid with a
 * default when its key is absent. The getters, equals, hashCode and toString read the same map, so
 * they see the uuid as null while the Bundle carries the default.
 */
package com.cyvabex.client.ui.photopreview;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.ui.indications.data.GasMeterData;

import java.io.Serializable;
import java.util.HashMap;

public final class PhotoPreviewState implements NavDirections {
    public final HashMap arguments = new HashMap();

    public PhotoPreviewState(GasMeterData gasMeterData, String sendPhotoError) {
        // Only the gas-meter data must be non-null. The error string may be null and is still
        // stored under its key.
        if (gasMeterData == null) {
            throw new IllegalArgumentException("Argument \"gas_meter_data\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("gas_meter_data", gasMeterData);
        // No send_photo_uuid is put here, so for a constructed instance that key is absent from
        // the map.
        this.arguments.put("send_photo_error", sendPhotoError);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("gas_meter_data")) {
            GasMeterData gasMeterData = (GasMeterData) arguments.get("gas_meter_data");
            // Chooses the Bundle method from the declared class. Parcelable types, or a null
            // value, go through putParcelable, Serializable ones go through putSerializable, and
            // any other type fails.
            if (Parcelable.class.isAssignableFrom(GasMeterData.class) || gasMeterData == null) {
                __result.putParcelable("gas_meter_data", Parcelable.class.cast(gasMeterData));
            } else if (Serializable.class.isAssignableFrom(GasMeterData.class)) {
                __result.putSerializable("gas_meter_data", Serializable.class.cast(gasMeterData));
            } else {
                throw new UnsupportedOperationException(GasMeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("send_photo_error")) {
            String sendPhotoError = (String) arguments.get("send_photo_error");
            __result.putString("send_photo_error", sendPhotoError);
        }
        // When the uuid key is absent, as it is after the constructor, the Bundle gets an empty
        // string instead, so the receiving screen always finds the key.
        if (arguments.containsKey("send_photo_uuid")) {
            String sendPhotoUuid = (String) arguments.get("send_photo_uuid");
            __result.putString("send_photo_uuid", sendPhotoUuid);
        } else {
            __result.putString("send_photo_uuid", "");
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_photo_preview_to_navigation_standard_indication_root;
    }

    public GasMeterData getGasMeterData() {
        return (GasMeterData) arguments.get("gas_meter_data");
    }

    public String getSendPhotoError() {
        return (String) arguments.get("send_photo_error");
    }

    public String getSendPhotoUuid() {
        return (String) arguments.get("send_photo_uuid");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PhotoPreviewState that = (PhotoPreviewState) object;
        if (arguments.containsKey("gas_meter_data") != that.arguments.containsKey("gas_meter_data")) {
            return false;
        }
        if (getGasMeterData() != null ? !getGasMeterData().equals(that.getGasMeterData()) : that.getGasMeterData() != null) {
            return false;
        }
        if (arguments.containsKey("send_photo_error") != that.arguments.containsKey("send_photo_error")) {
            return false;
        }
        if (getSendPhotoError() != null ? !getSendPhotoError().equals(that.getSendPhotoError()) : that.getSendPhotoError() != null) {
            return false;
        }
        // Two constructed instances both lack the uuid key, so this check passes and
        // getSendPhotoUuid returns null on both sides.
        if (arguments.containsKey("send_photo_uuid") != that.arguments.containsKey("send_photo_uuid")) {
            return false;
        }
        if (getSendPhotoUuid() != null ? !getSendPhotoUuid().equals(that.getSendPhotoUuid()) : that.getSendPhotoUuid() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Gas-meter data and error are folded with 31, a null counting as 0. Then 31 times that
        // total goes to HashSteps.step with the uuid's hash, 31 and the action id. A constructed
        // instance passes 0 for the uuid, since its getter returns null.
        result = 31 * result + (getGasMeterData() != null ? getGasMeterData().hashCode() : 0);
        result = 31 * result + (getSendPhotoError() != null ? getSendPhotoError().hashCode() : 0);
        return HashSteps.step(31 * result, getSendPhotoUuid() != null ? getSendPhotoUuid().hashCode() : 0, 31, getActionId());
    }

    @Override
    public String toString() {
        return "ActionNavigationPhotoPreviewToNavigationStandardIndicationRoot(actionId=2131361938){"
                + "gasMeterData=" + getGasMeterData()
                + ", sendPhotoError=" + getSendPhotoError()
                + ", sendPhotoUuid=" + getSendPhotoUuid()
                + "}";
    }
}
