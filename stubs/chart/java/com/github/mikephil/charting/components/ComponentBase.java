// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: what every
 * part of a chart has, whether it is shown, its text size in dp and colour and its x offset in dp.
 */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float xOffset = 5f;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float dp) {
        xOffset = dp;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float dp) {
        textSize = dp;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** dp to pixels on this device. */
    public static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }
}
