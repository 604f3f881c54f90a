// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: the value of
 * one bar, drawn centred on x.
 */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
