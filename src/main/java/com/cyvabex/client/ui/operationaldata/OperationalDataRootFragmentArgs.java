/*
 * Rebuilds the operational-data screen's single argument, a non-null GasMeterData, from a
 * navigation Bundle. fromBundle either returns args holding that value under "gas_meter_data" or
 * throws. getGasMeterData reads the value back, and equals, hashCode and toString are all driven
 * by it.
 */
package com.cyvabex.client.ui.operationaldata;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import com.cyvabex.client.ui.indications.data.GasMeterData;

import java.io.Serializable;
import java.util.HashMap;

public final class OperationalDataRootFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static OperationalDataRootFragmentArgs fromBundle(Bundle bundle) {
        OperationalDataRootFragmentArgs operationalDataRootFragmentArgs = new OperationalDataRootFragmentArgs();
        // Three failures are told apart, each with its own message: the key is absent according to
        // ArgsBundles.hasKey, GasMeterData is neither Parcelable nor Serializable at run time, or
        // the stored value is null.
        if (ArgsBundles.hasKey(OperationalDataRootFragmentArgs.class, bundle, "gas_meter_data")) {
            if (Parcelable.class.isAssignableFrom(GasMeterData.class) || Serializable.class.isAssignableFrom(GasMeterData.class)) {
                // The untyped Bundle.get serves both storage kinds. A stored value of another type
                // fails here with ClassCastException.
                GasMeterData gasMeterData = (GasMeterData) bundle.get("gas_meter_data");
                if (gasMeterData != null) {
                    operationalDataRootFragmentArgs.values.put("gas_meter_data", gasMeterData);
                } else {
                    throw new IllegalArgumentException("Argument \"gas_meter_data\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(GasMeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"gas_meter_data\" is missing and does not have an android:defaultValue");
        }
        return operationalDataRootFragmentArgs;
    }

    public GasMeterData getGasMeterData() {
        return (GasMeterData) this.values.get("gas_meter_data");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OperationalDataRootFragmentArgs operationalDataRootFragmentArgs = (OperationalDataRootFragmentArgs) obj;
        if (this.values.containsKey("gas_meter_data") != operationalDataRootFragmentArgs.values.containsKey("gas_meter_data")) {
            return false;
        }
        if (getGasMeterData() == null ? operationalDataRootFragmentArgs.getGasMeterData() == null : getGasMeterData().equals(operationalDataRootFragmentArgs.getGasMeterData())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Adds the value's hash to 31, so an absent or null value hashes to 31 and a value whose
        // hash is 5 gives 36.
        return 31 + (getGasMeterData() != null ? getGasMeterData().hashCode() : 0);
    }

    public String toString() {
        return "OperationalDataRootFragmentArgs{gasMeterData=" + getGasMeterData() + "}";
    }
}
