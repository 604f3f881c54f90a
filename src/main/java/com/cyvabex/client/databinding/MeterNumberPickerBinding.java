/*
 * Groups the views of a meter reading picker: eight NumberPickers, two LinearLayouts and two
 * TextViews. It has no root reference and does not implement ViewBinding.
 */
package com.cyvabex.client.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * View binding of layout/layout_meter_number_picker; MeterNumberPickerView looks its views up and builds it.
 */
public final class MeterNumberPickerBinding {
    public final LinearLayout llMeterDouble;
    public final LinearLayout llMeterError;
    /**
     * The pickers are declared alphabetically by name rather than by position (npEighth, npFifth,
     * npFirst, and so on), and the constructor takes them in the same order. A caller passing them
     * left to right would put each one in the wrong field with no compile error.
     */
    public final NumberPicker npEighth;
    public final NumberPicker npFifth;
    public final NumberPicker npFirst;
    public final NumberPicker npFourth;
    public final NumberPicker npSecond;
    public final NumberPicker npSeventh;
    public final NumberPicker npSixth;
    public final NumberPicker npThird;
    public final TextView tvDot;
    public final TextView tvMeterError;

    public MeterNumberPickerBinding(LinearLayout llMeterDouble, LinearLayout llMeterError, NumberPicker npEighth,
            NumberPicker npFifth, NumberPicker npFirst, NumberPicker npFourth, NumberPicker npSecond,
            NumberPicker npSeventh, NumberPicker npSixth, NumberPicker npThird, TextView tvDot,
            TextView tvMeterError) {
        this.llMeterDouble = llMeterDouble;
        this.llMeterError = llMeterError;
        this.npEighth = npEighth;
        this.npFifth = npFifth;
        this.npFirst = npFirst;
        this.npFourth = npFourth;
        this.npSecond = npSecond;
        this.npSeventh = npSeventh;
        this.npSixth = npSixth;
        this.npThird = npThird;
        this.tvDot = tvDot;
        this.tvMeterError = tvMeterError;
    }
}
