/*
 * Sets a bottom sheet's peek height to where an anchor view in the home fragment's binding ends,
 * measured after layout has run.
 */
package com.cyvabex.client.ui.home;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class HomeBottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BottomSheetBehavior<LinearLayout> behavior;

    public final ConstraintLayout layout;

    public final HomeRootFragment fragment;

    public void onGlobalLayout() {
        // Unregisters first, so the peek height is set once on the first layout pass after
        // registration and not on every later layout.
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // getBottom is relative to the anchor's parent and is only meaningful once layout has run;
        // an anchor bottom of 480 px gives a peek height of 480 px.
        int bottomPos = this.fragment.getBinding().bottomSheetAnchor.getBottom();
        this.behavior.setPeekHeight(bottomPos);
    }

    public HomeBottomSheetLayoutListener(ConstraintLayout $layout, BottomSheetBehavior<LinearLayout> $behavior, HomeRootFragment $fragment) {
        this.layout = $layout;
        this.behavior = $behavior;
        this.fragment = $fragment;
    }
}
