/*
 * Reads the photo indicator screen's arguments out of a Bundle into a map and hands the meter back
 * typed. fromBundle must succeed before getGasMeterData is called, since only it fills the map.
 */
package com.cyvabex.client.ui.photoindicator;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.cyvabex.client.ui.indications.data.GasMeterData;

import java.util.HashMap;

/**
 * Arguments of the photo indicator screen: the meter, required and non-null. The fragment reads
 * "photo_indicator" straight from its arguments.
 */
public final class PhotoIndicatorRootFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value; it holds only "gas_meter_data".
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static PhotoIndicatorRootFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PhotoIndicatorRootFragmentArgs __result = new PhotoIndicatorRootFragmentArgs();
        // The class's loader lets the Bundle unmarshal the app's GasMeterData.
        bundle.setClassLoader(PhotoIndicatorRootFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("gas_meter_data")) {
            GasMeterData gasMeterData = (GasMeterData) bundle.get("gas_meter_data");
            // A key present with a null value is refused like a missing one, so the getter never
            // returns null after fromBundle.
            if (gasMeterData == null) {
                throw new IllegalArgumentException("Argument \"gas_meter_data\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("gas_meter_data", gasMeterData);
        } else {
            throw new IllegalArgumentException("Required argument \"gas_meter_data\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public GasMeterData getGasMeterData() {
        // The cast holds because fromBundle stores only a GasMeterData under this key.
        return (GasMeterData) arguments.get("gas_meter_data");
    }
}
