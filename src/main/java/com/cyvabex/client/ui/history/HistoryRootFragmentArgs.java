/*
 * Holds the history screen's navigation arguments: a required history mode and an optional
 * meters-data object. fromBundle reads both from a Bundle into a string-keyed map. The getters,
 * equals, hashCode and toString all read back through that map.
 */
package com.cyvabex.client.ui.history;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import com.cyvabex.client.ui.history.data.HistoryMetersData;

import java.io.Serializable;
import java.util.HashMap;

public final class HistoryRootFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * history_mode must be present and non-null, otherwise IllegalArgumentException is thrown,
     * while meters_data may be absent. The meters_data key is written either way, with null when
     * the bundle lacks it, so after this method both keys exist in the map.
     */
    public static HistoryRootFragmentArgs fromBundle(Bundle bundle) {
        Object serializable;
        HistoryRootFragmentArgs historyRootFragmentArgs = new HistoryRootFragmentArgs();
        if (ArgsBundles.hasKey(HistoryRootFragmentArgs.class, bundle, "history_mode")) {
            Class<HistoryMode> cls = HistoryMode.class;
            // Values are fetched with the untyped Bundle.get and then cast. This is only allowed
            // for types that are Parcelable or Serializable; any other type throws
            // UnsupportedOperationException before anything is read.
            if (Parcelable.class.isAssignableFrom(cls) || Serializable.class.isAssignableFrom(cls)) {
                serializable = (HistoryMode) bundle.get("history_mode");
            } else {
                throw new UnsupportedOperationException(cls.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            if (serializable != null) {
                historyRootFragmentArgs.arguments.put("history_mode", serializable);
                // Resetting the shared variable makes an absent meters_data store null instead of
                // the history mode read just above.
                serializable = null;
                if (bundle.containsKey("meters_data")) {
                    Class<HistoryMetersData> cls2 = HistoryMetersData.class;
                    if (Parcelable.class.isAssignableFrom(cls2) || Serializable.class.isAssignableFrom(cls2)) {
                        serializable = (HistoryMetersData) bundle.get("meters_data");
                    } else {
                        throw new UnsupportedOperationException(cls2.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                    }
                }
                // Runs even when the bundle has no meters_data, so getMetersData then returns
                // null.
                historyRootFragmentArgs.arguments.put("meters_data", serializable);
                return historyRootFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"history_mode\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"history_mode\" is missing and does not have an android:defaultValue");
    }

    public HistoryMetersData getMetersData() {
        return (HistoryMetersData) this.arguments.get("meters_data");
    }

    public HistoryMode getHistoryMode() {
        return (HistoryMode) this.arguments.get("history_mode");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || HistoryRootFragmentArgs.class != obj.getClass()) {
            return false;
        }
        HistoryRootFragmentArgs historyRootFragmentArgs = (HistoryRootFragmentArgs) obj;
        if (this.arguments.containsKey("history_mode") != historyRootFragmentArgs.arguments.containsKey("history_mode")) {
            return false;
        }
        if (getHistoryMode() == null ? historyRootFragmentArgs.getHistoryMode() != null : !getHistoryMode().equals(historyRootFragmentArgs.getHistoryMode())) {
            return false;
        }
        // After fromBundle both objects hold this key, so this check only matters for maps filled
        // some other way through the public field.
        if (this.arguments.containsKey("meters_data") != historyRootFragmentArgs.arguments.containsKey("meters_data")) {
            return false;
        }
        if (getMetersData() == null ? historyRootFragmentArgs.getMetersData() != null : !getMetersData().equals(historyRootFragmentArgs.getMetersData())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // With both values null: (0 + 31) * 31 + 0 = 961. Otherwise the mode hash is added before
        // multiplying and the meters-data hash after.
        return (((getHistoryMode() != null ? getHistoryMode().hashCode() : 0) + 31) * 31) + (getMetersData() != null ? getMetersData().hashCode() : 0);
    }

    public String toString() {
        return "HistoryRootFragmentArgs{historyMode=" + getHistoryMode() + ", metersData=" + getMetersData() + "}";
    }
}
