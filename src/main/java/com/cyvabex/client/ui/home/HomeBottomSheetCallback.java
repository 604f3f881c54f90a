/*
 * Listens to a bottom sheet's state changes and turns off hiding on the given behavior once the
 * sheet reaches one of three listed states.
 */
package com.cyvabex.client.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class HomeBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior<LinearLayout> behavior;

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Any other state leaves the hideable flag as it is. Nothing here sets it back to true, so
        // once one of these states is reached the sheet stays unhideable.
        if (newState == 3 || newState == 4 || newState == 6) {
            this.behavior.setHideable(false);
        }
    }

    public HomeBottomSheetCallback(BottomSheetBehavior<LinearLayout> $behavior) {
        this.behavior = $behavior;
    }
}
