// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: a point
 * given by its x and y, used for a marker's offset.
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
