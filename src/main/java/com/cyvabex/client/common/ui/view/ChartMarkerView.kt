/*
 * Draws the popup for a highlighted chart entry: the value, a month name and year taken from the
 * entry's ChartData date, and an optional type label. The draw method adds an orange vertical line
 * from the point. It then places the popup at a height derived from the chart's height rather than
 * at the point itself.
 */
package com.cyvabex.client.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.data.Entry
import com.cyvabex.client.R
import com.cyvabex.client.util.formatFloat

class ChartMarkerView(context: Context, private val typeLabel: String?) : MarkerView(context, R.layout.layout_chart_marker) {

    override fun refreshContent(entry: Entry, highlight: Highlight?) {
        findViewById<TextView>(R.id.tv_value).text = entry.y.formatFloat()

        findViewById<TextView>(R.id.tv_date).apply {
            visibility = View.VISIBLE

            val chartData = entry.data as ChartData

            // Characters 5–6 are read as the month and 0–3 as the year, so a month of 04 picks
            // months[3].
            text = "${resources.getStringArray(R.array.months)
                .get(chartData.date.substring(5, 7).toInt() - 1)} ${chartData.date.substring(0, 4)}"
        }
        findViewById<TextView>(R.id.tv_type).apply {
            typeLabel?.let {
                text = it
            } ?: apply {
                visibility = View.GONE
            }
        }

        super.refreshContent(entry, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centres the marker horizontally. Its y offset of twice the height feeds the line height
        // computed in draw.
        return MPPointF(-(width / 2).toFloat(), -(height * 2).toFloat())
    }

    override fun draw(canvas: Canvas, posx: Float, posy: Float) {
        val strokeOffset = 10f
        val markerX = this.offset.x + posx
        val lineHeight = (chartView.height + this.offset.y) / 3.0f
        val linePos = lineHeight + strokeOffset
        // Keeps the popup at least 40 pixels from the chart's left edge.
        val markerPos = if (markerX < 40f) 40f else markerX
        val linePaint = Paint()
        linePaint.strokeWidth = 4f
        linePaint.color = ContextCompat.getColor(context, R.color.colorOrange)
        canvas.drawLine(posx, posy, posx, linePos, linePaint )
        canvas.translate(markerPos, lineHeight)
        super.draw(canvas)
    }
}
