/*
 * Describes the navigation from the options screen to the calculation screen with one int
 * argument, tab_position, that defaults to 0. The no-argument constructor leaves the map empty.
 * getArguments and getTabPosition therefore apply the default whenever the key is missing.
 */
package com.cyvabex.client.ui.options;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

public final class ActionNavigationOptionsToNavigationCalculationRoot implements NavDirections {
    public final HashMap values = new HashMap();

    public ActionNavigationOptionsToNavigationCalculationRoot() {
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A present value is unboxed from Integer. When the key is absent, 0 is written, so the
        // destination still receives an int under this key.
        if (this.values.containsKey("tab_position")) {
            bundle.putInt("tab_position", ((Integer) this.values.get("tab_position")).intValue());
        } else {
            bundle.putInt("tab_position", 0);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_options_to_navigation_calculation_root;
    }

    public int getTabPosition() {
        Object tabPosition = this.values.get("tab_position");
        return tabPosition == null ? 0 : ((Integer) tabPosition).intValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavigationOptionsToNavigationCalculationRoot actionNavigationOptionsToNavigationCalculationRoot = (ActionNavigationOptionsToNavigationCalculationRoot) obj;
        // Key presence and the int value must both match. Two fresh instances have neither key and
        // both report 0, so they are equal.
        if (this.values.containsKey("tab_position") != actionNavigationOptionsToNavigationCalculationRoot.values.containsKey("tab_position") || getTabPosition() != actionNavigationOptionsToNavigationCalculationRoot.getTabPosition()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // With the default position 0 this gives 31 * 31 plus the action id, that is 961 plus the
        // resource id.
        return ((getTabPosition() + 31) * 31) + R.id.action_navigation_options_to_navigation_calculation_root;
    }

    public String toString() {
        return "ActionNavigationOptionsToNavigationCalculationRoot(actionId=2131361898){tabPosition=" + getTabPosition() + "}";
    }
}
