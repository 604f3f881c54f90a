// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: labels the x
 * axis with the given strings, the value rounded to an index into them; other values get "".
 */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
