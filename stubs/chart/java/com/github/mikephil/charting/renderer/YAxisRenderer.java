// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: holds the paint
 * a value axis's labels are drawn with.
 */
public class YAxisRenderer {
    private final Paint paintAxisLabels = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint getPaintAxisLabels() {
        return paintAxisLabels;
    }
}
