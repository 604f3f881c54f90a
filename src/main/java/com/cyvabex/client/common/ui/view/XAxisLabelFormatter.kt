/*
 * Maps an x-axis value to the string at that index. For example, 10 gives xValues[10], while 7 or
 * an index past the end gives a blank label.
 */
package com.cyvabex.client.common.ui.view

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import java.util.ArrayList

internal class XAxisLabelFormatter(private val xValues: ArrayList<String>) :
    IndexAxisValueFormatter(xValues) {

    // Only every fifth value gets a label.
    override fun getFormattedValue(value: Float): String {
        return if (value.toInt() < xValues.size && value.toInt().rem(5) == 0) {
            xValues[value.toInt()]
        } else {
            ""
        }
    }
}
