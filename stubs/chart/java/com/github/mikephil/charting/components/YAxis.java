// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: a value axis,
 * with the share of room (in percent of the range) kept free above the highest bar.
 */
public class YAxis extends AxisBase {
    private float spaceTop = 10f;

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    /** The width the axis labels take when drawn with the paint at this axis's text size. */
    public float getRequiredWidthSpace(Paint paint) {
        paint.setTextSize(dp(getTextSize()));
        String widest = getFormattedLabel(getAxisMaximum());
        String lowest = getFormattedLabel(getAxisMinimum());
        if (lowest.length() > widest.length()) widest = lowest;
        return paint.measureText(widest) + dp(getXOffset()) * 2f;
    }
}
