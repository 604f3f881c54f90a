/*
 * Turns the scanned-data screen's Bundle into typed arguments: fromBundle checks each key in turn
 * and stores the values in a map, and the two getters cast them back out. fromBundle either
 * returns with both values present and non-null or throws, so callers of the getters never see
 * null.
 */
package com.cyvabex.client.ui.indications.viewpager.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.cyvabex.client.ui.indications.data.GasMeterData;
import com.cyvabex.client.ui.indications.viewpager.ScannerCallback;

import java.util.HashMap;

/**
 * Arguments of the scanned-data screen: the meter and the callback that gets the confirmed value,
 * both required and non-null. The fragment reads "indication_scanner_value_key" straight from its
 * arguments.
 */
public final class IndicationScannedDataArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static IndicationScannedDataArgs fromBundle(@NonNull Bundle bundle) {
        IndicationScannedDataArgs __result = new IndicationScannedDataArgs();
        // Lets the Bundle find the app's classes when it unmarshals the meter data and the
        // callback.
        bundle.setClassLoader(IndicationScannedDataArgs.class.getClassLoader());
        if (bundle.containsKey("gas_meter_data")) {
            // A value of another type under this key makes the cast throw ClassCastException
            // rather than the argument errors below.
            GasMeterData gasMeterData = (GasMeterData) bundle.get("gas_meter_data");
            if (gasMeterData == null) {
                throw new IllegalArgumentException("Argument \"gas_meter_data\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("gas_meter_data", gasMeterData);
        } else {
            throw new IllegalArgumentException("Required argument \"gas_meter_data\" is missing and does not have an android:defaultValue");
        }
        // Reached only once gas_meter_data has passed, so a bundle missing both keys reports
        // gas_meter_data.
        if (bundle.containsKey("callback")) {
            ScannerCallback callback = (ScannerCallback) bundle.get("callback");
            if (callback == null) {
                throw new IllegalArgumentException("Argument \"callback\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("callback", callback);
        } else {
            throw new IllegalArgumentException("Required argument \"callback\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public GasMeterData getGasMeterData() {
        return (GasMeterData) arguments.get("gas_meter_data");
    }

    @NonNull
    public ScannerCallback getCallback() {
        return (ScannerCallback) arguments.get("callback");
    }
}
