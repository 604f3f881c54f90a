// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: turns an axis
 * value into the label drawn for it.
 */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
