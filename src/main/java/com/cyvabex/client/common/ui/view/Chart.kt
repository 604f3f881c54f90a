/*
 * Draws dated values as a bar chart built on MPAndroidChart's BarChart, with either one bar per
 * day or one bar per month. The constructor reads one touch flag from the Chart styleable and then
 * applies fixed axis and styling settings in configureChart. updateChart is the entry point: it
 * pads the ChartData list with zero-valued entries so days fill whole months and months fill whole
 * years, turns each item into a BarEntry at its list index, and installs the labels, the bar data
 * and a fixed visible window. If a ChartWithTopView was attached through setTopView beforehand,
 * updateChart also scrolls to the latest month or year with a non-zero value and reports that
 * range and its sum to it.
 */
package com.cyvabex.client.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.util.getDaysInCurrentMonth
import java.util.Calendar
import java.util.GregorianCalendar

class Chart(context: Context, attrs: AttributeSet?) : BarChart(context, attrs, 0) {

    /**
     * Chooses between one bar per day and one bar per month; each when in updateChart switches on
     * this value.
     */
    enum class DateType(val type: Int) {
        DAYS(0),
        MONTHS(1);

        companion object
    }

    companion object{
        const val DEFAULT_INDEX = 0
        /**
         * Dates are expected as yyyy-MM-dd. These fixed substrings take, from "2024-03-15", the
         * year "2024", the month "03" and the day "15". A shorter string throws
         * StringIndexOutOfBoundsException.
         */
        fun getYear(date: String) = date.substring(0, 4)
        fun getMonth(date: String) = date.substring(5, 7)
        fun getDay(date: String) = date.substring(8,10)
    }

    /**
     * Optional summary view. It stays uninitialised until setTopView is called, and updateChart
     * checks isInitialized before using it.
     */
    private lateinit var topView : ChartWithTopView

    /**
     * Read once from the first attribute of the Chart styleable, defaulting to false, and applied
     * in configureChart.
     */
    private val touchEnabled: Boolean

    /**
     * touchEnabled is assigned before configureChart runs, so setTouchEnabled sees the attribute's
     * value. The typed array is recycled only after both steps.
     */
    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.Chart)

        try {
            touchEnabled = attr.getBoolean(DEFAULT_INDEX, false)
        } finally {
            configureChart()
        }

        attr.recycle()
    }

    fun updateChart(type: Chart.DateType, text: String?, list: List<ChartData>, showMarker: Boolean) {

        // The cast keeps the same list object. In the DAYS branch and in the empty-list case, the
        // zero-valued padding is therefore added to the caller's list, and the caller must pass an
        // ArrayList.
        var list = list as ArrayList<ChartData>

        val values: ArrayList<BarEntry> = ArrayList()
        val dates: ArrayList<String> = ArrayList()
        val xAxisValues: ArrayList<String> = ArrayList()

        // The marker gets room above the bars through the extra top offset. When showMarker is
        // false, any marker and offset set by an earlier call are left as they were.
        if (showMarker) {
            extraTopOffset = 150F
            val marker = ChartMarkerView(context, text)
            marker.chartView = this
            this.marker = marker
        }

        if (list.isNotEmpty()) {
            val first = list.first()
            val last = list.last()

            when (type) {
                Chart.DateType.DAYS -> {
                    val fmY = getYear(first.date)
                    val fmM = getMonth(first.date)
                    val fmD = getDay(first.date).toInt()

                    // Inserting at index 0 while counting down keeps the padding in ascending
                    // order: a first date of 2024-03-04 inserts 03, then 02, then 01, giving 01,
                    // 02, 03, 04.
                    for (i in fmD - 1 downTo 1) {
                        list.add(
                                index = 0, element = ChartData(
                                value = 0F,
                                date = String.format("%s-%s-%02d", fmY, fmM, i))
                        )
                    }

                    val lastY = getYear(last.date)
                    val lastM = getMonth(last.date)
                    val lastD = getDay(last.date).toInt()
                    // Fills the rest of the last entry's month; GregorianCalendar months are
                    // zero-based, hence the minus one. A last date of 2024-03-29 appends 30 and
                    // 31.
                    for (i in lastD + 1..GregorianCalendar(lastY.toInt(), lastM.toInt() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        list.add(
                                ChartData(
                                        value = 0F,
                                        date = String.format("%s-%s-%02d", lastY, lastM, i)
                                )
                        )
                    }

                    // Read after the padding above, so list.last() is now the last day of that
                    // month.
                    val lastMonth = getYear(list.last().date).toInt() * 12 + getMonth(list.last().date).toInt()

                    val cal = Calendar.getInstance()
                    // Day 1 stops a lenient Calendar from rolling into the next month when the
                    // month is set below, as setting February on the 31st would.
                    cal[Calendar.DAY_OF_MONTH] = 1
                    // j counts months as year * 12 plus the 0-based Calendar.MONTH. The month taken
                    // from the date string is 1-based, so lastMonth is the month after the last one,
                    // and j % 12 + 1 is the month number. For example, if the last entry is 2023-11
                    // and it is now 2024-01, every day of 2023-12 and 2024-01 is appended.
                    val currentMonth = Calendar.getInstance().let { it[Calendar.YEAR] * 12 + it[Calendar.MONTH] }
                    for (j in lastMonth..currentMonth) {
                        cal[Calendar.YEAR] = j / 12
                        cal[Calendar.MONTH] = j % 12
                        val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

                        for (i in 1..maxDay) {
                            list.add(
                                    ChartData(
                                            value = 0F,
                                            date = String.format(
                                                    "%s-%02d-%02d",
                                                    j / 12,
                                                    j % 12 + 1,
                                                    i
                                            )
                                    )
                            )
                        }
                    }

                    // Each day bar is labelled with its two-digit day, while dates keeps the full
                    // string for the top-view range.
                    for (i in list) {
                        dates.add(i.date)
                        xAxisValues.add(getDay(i.date))
                    }
                }

                Chart.DateType.MONTHS -> {
                    // Years in first-seen order. The grouping loop drops the head each time the
                    // year changes, so it relies on the entries being sorted by year.
                    val years: ArrayList<String> = arrayListOf(getYear(first.date))

                    var passData: ArrayList<ChartData>
                    var allData: ArrayList<ArrayList<ChartData>> = ArrayList()

                    passData = ArrayList()

                    for (i in list) {
                        if (!years.contains(getYear(i.date))) {
                            years.add(getYear(i.date))
                        }
                    }

                    if (list.isNotEmpty()) {
                        // Splits the entries into consecutive runs of the same year; the final run
                        // is added after the loop.
                        for (i in list) {
                            if (getYear(i.date) == years.first()) {
                                passData.add(i)
                            } else {
                                allData.add(passData)
                                passData = ArrayList()
                                years.removeAt(0)
                                passData.add(i)
                            }
                        }
                    }

                    if (passData.isNotEmpty()) {
                        allData.add(passData)
                    }

                    for (v in allData) {
                        val fmY = getYear(v.first().date)
                        val fmM = getMonth(v.first().date)

                        // Pads each year's run back to January and forward to December with day-01
                        // dates. A run starting at 2023-04 gets 01, 02, 03 inserted before it.
                        for (i in fmM.toInt() - 1 downTo 1) {
                            v.add(
                                    index = 0, element = ChartData(
                                    value = 0F,
                                    date = String.format("%s-%02d-%02d", fmY, i, 1)
                            )
                            )
                        }

                        val lastY = getYear(v.last().date)
                        val lastM = getMonth(v.last().date).toInt()

                        for (i in lastM + 1..12) {
                            v.add(
                                    ChartData(
                                            value = 0F,
                                            date = String.format("%s-%02d-%02d", lastY, i, 1)
                                    )
                            )
                        }
                    }

                    // The padded runs are flattened into a new list, so in this branch the
                    // caller's list is only read, not padded.
                    list = ArrayList()
                    for (all in allData) {
                        for (it in all) {
                            list.add(it)
                        }
                    }

                    for (i in list) {
                        dates.add(i.date)
                        xAxisValues.add(getMonth(i.date))
                    }
                }
            }

        } else {
            // With no data the chart still shows an all-zero current month or current year, so the
            // axis keeps its labels.
            when (type) {
                Chart.DateType.DAYS -> {
                    val currentYear = Calendar.getInstance()[Calendar.YEAR]
                    val currentMonth = Calendar.getInstance()[Calendar.MONTH]

                    // Calendar.MONTH is zero-based
                    for (i in 1..getDaysInCurrentMonth()) {
                        list.add(
                                ChartData(
                                        value = 0F,
                                        date = String.format("%s-%02d-%02d", currentYear, currentMonth + 1, i)
                                )
                        )
                    }


                    for (i in list) {
                        dates.add(i.date)
                        xAxisValues.add(getDay(i.date))
                    }
                }

                Chart.DateType.MONTHS -> {
                    val currentYear = Calendar.getInstance()[Calendar.YEAR]

                    for (i in 1..12) {
                        list.add(
                                ChartData(
                                        value = 0F,
                                        date = String.format("%s-%02d-%02d", currentYear, i, 1)
                                )
                        )
                    }

                    for (i in list) {
                        dates.add(i.date)
                        xAxisValues.add(getMonth(i.date))
                    }
                }
            }
        }

        // max starts at zero and stays zero when every value is zero or negative. That disables
        // highlighting below and skips the top-view update.
        var max = 0F

        val size = list.size
        for (i in 0 until size) {
            val item = list[i].value
            // Bars sit at x = index, so their positions line up with the label lists built above;
            // the source ChartData is kept on the entry.
            val entry = BarEntry(i.toFloat(), item)
            entry.data = list[i]
            values.add(entry)
            if (list[i].value > max) max = list[i].value
        }

        xAxis.valueFormatter = when (type) {
            Chart.DateType.DAYS -> {
                XAxisLabelFormatter(xAxisValues)
            }
            Chart.DateType.MONTHS -> {
                // Returns the label stored at the bar's index, so month bar i shows
                // xAxisValues[i].
                IndexAxisValueFormatter(xAxisValues)
            }
        }

        val set = BarDataSet(values, null)
        set.color = ContextCompat.getColor(context, R.color.colorOrange)
        set.setDrawValues(false)
        set.highLightAlpha = 0
        if (max <= 0) set.isHighlightEnabled = false
        val data = BarData(set)
        // Bars are half as wide as the spacing of 1 between entries.
        data.barWidth = 0.5f

        this.data = data
        invalidate()
        refreshDrawableState()

        when (type) {
            Chart.DateType.DAYS -> {
                // Day labels are limited to between 2 and 25; force is false, so the library may
                // space them differently.
                xAxis.setLabelCount(if (xAxisValues.size > 25) 25 else if (xAxisValues.size < 2) 2 else xAxisValues.size, false)
            }
            Chart.DateType.MONTHS -> {
                xAxis.setLabelCount(12, false)
            }
        }

        val minLabels = when (type) {
            Chart.DateType.DAYS -> {
                getDaysInCurrentMonth().toFloat()
            }
            Chart.DateType.MONTHS -> {
                12.toFloat()
            }
        }

        val maxLabels = when (type) {
            Chart.DateType.DAYS -> {
                getDaysInCurrentMonth().toFloat()
            }
            Chart.DateType.MONTHS -> {
                12.toFloat()
            }
        }

        // Equal minimum and maximum fix the window at exactly that many bars. For days this is the
        // current month's day count, even when another month is shown; for months it is 12.
        setVisibleXRange(minLabels, maxLabels)

        // max > 0 guarantees some value is non-zero, so indexOfLast below never returns -1.
        if (::topView.isInitialized && max > 0) {
            when (type) {
                Chart.DateType.DAYS -> {
                    val lastIndex = list.indexOfLast { it.value != 0f }

                    //Find start of month
                    var start = lastIndex - getDay(list[lastIndex].date).toInt() + 1
                    // Subtracting the day moves back to that month's first bar, which assumes its
                    // days run consecutively from 01. Example: lastIndex 40 dated 2024-02-10 gives
                    // start 31 and finish 31 + 29 - 1 = 59.
                    val finish = start + GregorianCalendar(getYear(list[lastIndex].date).toInt(), getMonth(list[lastIndex].date).toInt() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH) - 1

                    moveViewToX(start.toFloat())

                    val dataName: ArrayList<String> = arrayListOf()
                    var total = 0F
                    // Sums the month's values and gathers its dates; the size checks keep indices
                    // past the list end out of the loop.
                    for(i in start..finish) {
                        if(values.size > i) total += values[i].y
                        if(dates.size > i) dataName.add(dates[i])
                    }

                    if (dataName.isNotEmpty()) {
                        topView.setDateRange(type, dataName.first(), dataName.last(), total)
                    }
                }

                Chart.DateType.MONTHS -> {
                    val count = 12

                    val lastIndex = list.indexOfLast { it.value != 0f }

                    // With lastIndex 17, the view moves to x 5.5, while indices 6 to 17, the last
                    // twelve bars, are summed and reported below.
                    val start = (lastIndex - count).coerceAtLeast(0)
                    moveViewToX(start + 0.5f)

                    val dataName: ArrayList<String> = arrayListOf()
                    var total = 0F
                    for(i in (lastIndex - count + 1).coerceAtLeast(0) .. lastIndex){
                        if(values.size > i) total += values[i].y
                        if(dates.size > i) dataName.add(dates[i])
                    }
                    if (dataName.isNotEmpty()) {
                        topView.setDateRange(type, dataName.first(), dataName.last(), total)
                    }

                }
            }
        }
    }

    /**
     * Called from init, so only fixed settings and touchEnabled are applied here; the label counts
     * and visible range that depend on data are set in updateChart.
     */
    private fun configureChart(){
        setScaleEnabled(false)
        isAutoScaleMinMaxEnabled = true

        setPinchZoom(false)
        isDoubleTapToZoomEnabled = false

        setTouchEnabled(touchEnabled)
        isDragDecelerationEnabled = false

        setNoDataText(resources.getString(R.string.no_data))
        setNoDataTextColor(ContextCompat.getColor(context, R.color.colorGreyLight))
        // PAINT_INFO is the paint that draws the no-data text; 24 dp is converted to pixels for
        // the current display.
        getPaint(PAINT_INFO).textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  24f, resources.displayMetrics)


        val desc = Description()
        desc.isEnabled = false
        description = desc

        // The left axis draws nothing but still starts at 0; the right axis carries the three
        // value labels.
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawGridLines(false)
        axisLeft.setDrawLabels(false)
        axisLeft.setLabelCount(3, true)
        axisLeft.gridColor = ContextCompat.getColor(App.instance, R.color.colorGreyLight)
        axisLeft.gridLineWidth = 2F

        axisLeft.setAxisMinimum(0F)

        axisRight.setDrawLabels(true)
        axisRight.setDrawAxisLine(false)
        axisRight.setLabelCount(3, false)
        axisRight.gridColor = ContextCompat.getColor(context, R.color.colorGreyLight)
        axisRight.gridLineWidth = 2F

        axisRight.setAxisMinimum(0F)
        axisRight.textSize = 12F
        axisRight.textColor = ContextCompat.getColor(context, R.color.colorDarkCyanBlue)
        // Leaves 35 percent of headroom above the tallest bar.
        axisRight.spaceTop = 35F
        axisRight.xOffset = 0F

        legend.isEnabled = false

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Granularity 1 keeps labels on whole x values, one per bar index.
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true

        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)

        xAxis.textSize = 12F
        xAxis.textColor = ContextCompat.getColor(context, R.color.colorDarkCyanBlue)
        extraBottomOffset = 3f

        xAxis.gridColor = ContextCompat.getColor(context, R.color.colorGreyLight)
        xAxis.gridLineWidth = 2F
    }

    /**
     * Must be called before updateChart for the top view to receive the range and total; a later
     * call replaces the view.
     */
    fun setTopView(chartWithTopView: ChartWithTopView) {
        topView = chartWithTopView
    }
}
