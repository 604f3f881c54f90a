/*
 * A RelativeLayout that wraps a chart with a label row above it and a tappable overlay strip, and
 * shows a dimmed "no data" state when there is nothing to plot. updateSummary decides between the
 * given list and an empty one, sets the label texts, colors and alpha, then hands the list to
 * drawChart. drawChart resets the chart's view and old values, redraws it through the chart's own
 * updateChart, and sizes the overlay to fit the right axis labels. While a chart value is
 * highlighted the top label is hidden, and resetChart brings it back. Tapping the overlay, panning
 * the chart or clearing the selection all call resetChart.
 */
package com.cyvabex.client.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.cyvabex.client.R
import com.cyvabex.client.common.ui.view.Chart.DateType
import com.cyvabex.client.util.formatFloat
import com.cyvabex.client.databinding.ChartWithTopViewBinding

class ChartWithTopView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    /**
     * Set again on every updateSummary call and never null, since a null argument falls back to
     * MONTHS.
     */
    internal var dateType: DateType = DateType.MONTHS
    lateinit var binding: ChartWithTopViewBinding

    //region Initialization
    init {
        // Inflation has to come before the child lookups, because requireChildView searches this
        // view's children and throws with the resource name if one is missing.
        inflate(context, R.layout.layout_chart_with_top_view, this)
        binding = ChartWithTopViewBinding(
            requireChildView(R.id.chart),
            requireChildView(R.id.hide_markerview),
            requireChildView(R.id.ll_chart_top_label),
            requireChildView(R.id.tv_date),
            requireChildView(R.id.tv_type),
            requireChildView(R.id.tv_value)
        )

        binding.hideMarkerview.setOnClickListener { resetChart() }

        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // The label row stays hidden while a value is highlighted, until onNothingSelected
                // or resetChart makes it visible again.
                binding.llChartTopLabel.visibility = View.INVISIBLE
            }

            override fun onNothingSelected() {
                binding.llChartTopLabel.visibility = View.VISIBLE
            }
        })
        binding.chart.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureEnd(
                me: MotionEvent?,
                lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
            }

            override fun onChartGestureStart(
                me: MotionEvent?,
                lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
            }

            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartDoubleTapped(me: MotionEvent?) {}
            override fun onChartSingleTapped(me: MotionEvent?) {}
            override fun onChartFling(
                me1: MotionEvent?,
                me2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ) {
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
            // Dragging the chart clears any highlight, so the label row never stays hidden while
            // the chart is moved.
            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                resetChart()
            }
        })
    }
    //endregion

    private fun <T : View> requireChildView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    //region Update Chart
    fun updateSummary(
        dateType: DateType?,
        date: String?,
        data: List<ChartData>?,
        ifDaysAvailable: Boolean
    ) {
        this.dateType = dateType ?: DateType.MONTHS
        // A null list sums to 0. Values 2 and -2 also sum to 0, so that list is drawn as empty,
        // just like an all-zero or negative-sum list.
        val valueSum = data?.fold(0f) { acc, chartData -> acc + chartData.value } ?: 0f
        val chartItems = if (data != null && valueSum > 0) {
            binding.tvValue.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorOrange
                )
            )
            // The type line shows the date text only when days are available, otherwise it takes
            // no space.
            if (ifDaysAvailable) {
                binding.tvType.run {
                    visibility = View.VISIBLE
                    text = date
                }
            } else {
                binding.tvType.visibility = View.GONE
            }
            binding.tvDate.visibility = View.VISIBLE
            // Alpha applies to this whole view, so the chart and labels are shown in full here and
            // at 0.3 in the empty branch.
            alpha = 1f
            data
        } else {
            binding.tvValue.run {
                text = resources.getString(R.string.no_data)
                setTextColor(ContextCompat.getColor(context, R.color.colorGreyLight))
            }
            binding.tvType.visibility = View.GONE
            binding.tvDate.visibility = View.GONE
            alpha = 0.3f
            arrayListOf()
        }
        drawChart(chartItems, this.dateType, date)
    }

    /**
     * Shows the label row again and clears the highlight without calling the value-selected
     * listener.
     */
    fun resetChart() {
        with(binding) {
            llChartTopLabel.visibility = View.VISIBLE
            chart.highlightValue(null, false)
        }
    }

    private fun drawChart(
        data: List<ChartData>,
        type: DateType,
        date: String?
    ) {
        binding.chart.run {
            // Only a chart that already holds data is reset: zoom and pan go back to fit-screen,
            // axis entries and values are cleared and listeners are notified, so nothing from the
            // old data set carries into the new drawing.
            if (this.data != null) {
                //region Reset TouchMatrix
                fitScreen()
                //endregion

                xAxis?.mEntries = floatArrayOf()
                xAxis.labelCount = 2
                clearValues()
                this.data.notifyDataChanged()
                notifyDataSetChanged()
                invalidate()
            }
        }
        // The chart gets this view before updateChart runs.
        binding.chart.setTopView(this)
        with(binding.chart) {
            updateChart(type, date, data, true)
        }
        with(binding) {
            // The overlay takes the width the right axis labels need, measured with the left axis
            // label paint, and the chart's height. ALIGN_PARENT_END places it over the right axis
            // strip.
            val newWidth =
                chart.axisRight.getRequiredWidthSpace(chart.rendererLeftYAxis.paintAxisLabels).toInt()
            hideMarkerview.layoutParams =
                LayoutParams(LinearLayout.LayoutParams(newWidth, chart.layoutParams.height)).apply {
                    addRule(ALIGN_PARENT_END)
                }
        }
    }
    //endregion

    //region Set Date Range for TopLabel TextView
    @SuppressLint("SetTextI18n")
    fun setDateRange(type: DateType, firstDate: String, lastDate: String, value: Float) {
        with(binding) {
            // firstDate must start with "yyyy-MM": characters 0–4 give the year and 5–7 the month,
            // so month "03" picks index 2 of the months array. Strings shorter than 7 characters
            // give empty month and year.
            val (startDateMonth, startDateYear) = if (firstDate.length >= 7)
                context.resources.getStringArray(R.array.months)[firstDate.substring(5, 7).toInt() - 1] to
                        firstDate.substring(0, 4)
            else "" to ""
            val (endDateMonth, endDateYear) = if (lastDate.length >= 7)
                context.resources.getStringArray(R.array.months)[lastDate.substring(5, 7).toInt() - 1] to
                        lastDate.substring(0, 4)
            else "" to ""
            // DAYS shows only the start month and year, while MONTHS shows a start–end range.
            tvDate.text = when (type) {
                DateType.DAYS -> "$startDateMonth $startDateYear"
                DateType.MONTHS -> "$startDateMonth $startDateYear - $endDateMonth $endDateYear"
            }
            tvValue.text = value.formatFloat()
        }
    }
    //endregion
}
