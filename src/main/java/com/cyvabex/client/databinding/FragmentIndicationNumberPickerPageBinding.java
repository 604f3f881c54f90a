/*
 * Holds the root ConstraintLayout of one number-picker page together with its button, meter number
 * picker and material switch. Unlike the sibling bindings that have inflate and bind, this one
 * only offers its public constructor, so the caller must pass views already taken from that
 * layout.
 */
package com.cyvabex.client.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.cyvabex.client.common.ui.view.MeterNumberPickerView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of layout/fragment_indication_number_picker_page_root; IndicationNumberPickerPageRootFragment looks its views up and builds it.
 */
public final class FragmentIndicationNumberPickerPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button bTransfer;
    @NonNull
    public final MeterNumberPickerView npMeter;
    @NonNull
    public final SwitchMaterial sbEnableMeterComma;

    /**
     * Stores each argument as given; no lookup or null check happens here.
     */
    public FragmentIndicationNumberPickerPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button bTransfer, @NonNull MeterNumberPickerView npMeter, @NonNull SwitchMaterial sbEnableMeterComma) {
        this.rootView = rootView;
        this.bTransfer = bTransfer;
        this.npMeter = npMeter;
        this.sbEnableMeterComma = sbEnableMeterComma;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
