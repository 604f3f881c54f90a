// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: the data sets a
 * bar chart draws, the width of each bar in x units, and the bounds of their values.
 */
public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.8f;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarData(BarDataSet... sets) {
        dataSets = new ArrayList<>(Arrays.asList(sets));
        notifyDataChanged();
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The data set at the index, or null when there is none. */
    public BarDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getEntryCount() {
        int count = 0;
        for (BarDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    /** Removes every data set. */
    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    /** Recomputes the bounds after the entries changed. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (getEntryCount() == 0) {
            xMin = xMax = yMin = yMax = 0f;
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
