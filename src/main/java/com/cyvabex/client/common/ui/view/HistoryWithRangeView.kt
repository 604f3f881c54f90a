/*
 * A ConstraintLayout that shows a history list under a date-period field, which opens a
 * MaterialDatePicker range picker. At construction it reads rangeMode from the XML attribute and
 * inflates the layout. It also sets a default range from three years ago to today, written as
 * dd.MM.yyyy. setupDatePicker must run before the field is usable. It attaches the list adapter
 * and builds the picker, whose positive button goes to a HistoryRangeListener bound to this view.
 * The field opens the picker only after attachSupportFragmentManager has been called. The other
 * methods switch between content, progress and no-data views and update the range flags.
 */
package com.cyvabex.client.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.cyvabex.client.R
import com.cyvabex.client.databinding.HistoryWithRangeViewBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HistoryWithRangeView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    enum class RangeMode {
        UNDEFINED, DAYS, MONTHS;

        companion object {
            /**
             * first throws NoSuchElementException for an ordinal outside 0–2, so a bad rangeMode
             * attribute fails during construction.
             */
            fun fromOrdinal(ordinal: Int) = values().first { it.ordinal == ordinal }
        }
    }

    var binding: HistoryWithRangeViewBinding
    var refreshDataWithRangeHistory: (() -> Unit)? = null
    var isFiltered = false
        private set
    var startDate: String = ""
    var endDate: String = ""
    var isDefaultRange = true
        private set
    /**
     * A fixed Locale.US keeps the month and digit output the same whatever the device locale is.
     */
    val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
    var supportFragmentManager: FragmentManager? = null
        private set
    var dateRangePicker: MaterialDatePicker<Pair<Long, Long>>? = null
        private set
    /**
     * Built on the first setupDatePicker call and reused after that.
     */
    private var calendarConstraints: CalendarConstraints? = null
    var ifDaysAvailable = true
    private val rangeMode: RangeMode


    companion object {
        /**
         * Calendar months are 0-based, hence the +1. Day 5 with month index 2 gives "05.03."
         * followed by the four-digit year.
         */
        private fun formatDate(calendar: Calendar) =
            "${String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))}.${
                String.format(
                    "%02d",
                    calendar.get(Calendar.MONTH) + 1
                )
            }.${calendar.get(Calendar.YEAR)}"
    }

    //region Initialization
    init {
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.HistoryWithRangeView
        )
        // The finally block recycles the TypedArray even when fromOrdinal throws.
        rangeMode = try {
            RangeMode.fromOrdinal(
                attributes.getInteger(R.styleable.HistoryWithRangeView_rangeMode, RangeMode.UNDEFINED.ordinal)
            )
        } finally {
            attributes.recycle()
        }
        inflate(context, R.layout.layout_history_with_range, this)
        binding = HistoryWithRangeViewBinding(
            requireChildView(R.id.content_layout),
            requireChildView(R.id.cv_history_label),
            requireChildView(R.id.et_date_period),
            requireChildView(R.id.ll_history),
            requireChildView(R.id.otf_date_period),
            requireChildView(R.id.pb_history),
            requireChildView(R.id.rv_history),
            requireChildView(R.id.tv_data_table_history),
            requireChildView(R.id.tv_date_table_history),
            requireChildView(R.id.tv_history_no_data),
            requireChildView(R.id.tv_source_table_history)
        )
        // Each default range runs from now with the year lowered by 3, up to now, and reset
        // recomputes it the same way.
        startDate = formatDate(Calendar.getInstance().also { it[Calendar.YEAR] -= 3 })
        endDate = formatDate(Calendar.getInstance())
    }
    //endregion

    private fun <T : View> requireChildView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    //region Show Content
    fun showContent() {
        with(binding) {
            tvHistoryNoData.visibility = View.GONE
            otfDatePeriod.visibility = View.VISIBLE
            llHistory.visibility = View.VISIBLE
            rvHistory.visibility = View.VISIBLE
            cvHistoryLabel.visibility = View.VISIBLE
            pbHistory.visibility = View.VISIBLE
        }
    }
    //endregion

    //region Set up Date Picker
    fun setupDatePicker(startDate: String, adapter: RecyclerView.Adapter<*>?) {
        with(binding.rvHistory) {
            layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
            setAdapter(adapter)
        }
        // Only the first call's startDate sets the limits. Later calls keep the existing
        // constraints and ignore their startDate argument.
        if (calendarConstraints == null) {
            val calendarStart = Calendar.getInstance()
            val calendarEnd = Calendar.getInstance()
            // startDate is read as "yyyy-MM-dd". The month is moved to 0-based, and the day is set
            // to the parsed day minus one, so "10" becomes 9. The time of day stays the current
            // time.
            calendarStart.run {
                set(Calendar.YEAR, startDate.substring(0, 4).toInt())
                set(Calendar.MONTH, startDate.substring(5, 7).toInt() - 1)
                set(Calendar.DAY_OF_MONTH, startDate.substring(8, 10).toInt() - 1)
            }
            calendarConstraints = CalendarConstraints.Builder().run {
                // allOf accepts a date only if it passes both validators: on or after the start,
                // and before the current moment.
                setValidator(
                    arrayListOf<CalendarConstraints.DateValidator>(
                        DateValidatorPointForward.from(calendarStart.timeInMillis),
                        DateValidatorPointBackward.before(calendarEnd.timeInMillis)
                    ).let { CompositeDateValidator.allOf(it) })
                build()
            }
        }
        // Each call builds a new picker and listener, replacing the previous one.
        dateRangePicker = MaterialDatePicker.Builder.dateRangePicker().run {
            setTitleText(resources.getString(R.string.choose_period))
            setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            setCalendarConstraints(calendarConstraints)
            build()
        }.apply {
            addOnPositiveButtonClickListener(HistoryRangeListener(this@HistoryWithRangeView))
        }

        // Until a fragment manager is attached, tapping the field does nothing.
        binding.etDatePeriod.setOnClickListener {
            supportFragmentManager?.let { fragmentManager ->
                dateRangePicker?.show(fragmentManager, "Tag_Picker")
            }
        }

        binding.cvHistoryLabel.visibility = View.VISIBLE
    }
    //endregion

    //region Return Formatted Date
    fun formatDisplayDate(dateTime: String): String {
        val builder = StringBuilder()
        // The date must be "dd?MM?yyyy": day at 0–2, month at 3–5, year at 6–10. In DAYS mode,
        // "05.03.yyyy" gives "05 ", the first three letters of months[2], a space and the year.
        // MONTHS mode leaves out the day, and UNDEFINED returns an empty string.
        val month = when (rangeMode) {
            RangeMode.DAYS -> {
                builder.append(
                    dateTime.substring(0, 2)
                ).append(' ').run {
                    resources.getStringArray(R.array.months)[dateTime.substring(3, 5)
                        .toInt() - 1]
                }

            }
            RangeMode.MONTHS -> {
                resources.getStringArray(R.array.months)[dateTime.substring(3, 5)
                    .toInt() - 1]

            }
            RangeMode.UNDEFINED -> return ""
        }

        return builder.append(
            month.take(3)
        ).append(' ').append(dateTime.substring(6, 10))
            .toString()
    }
    //endregion

    fun hideProgress() {
        binding.pbHistory.visibility = View.GONE
    }

    /**
     * Clears the typed period and restores the default range, while isFiltered keeps its value.
     */
    fun reset() {
        binding.etDatePeriod.text?.clear()
        isDefaultRange = true
        startDate = formatDate(Calendar.getInstance().also { it[Calendar.YEAR] -= 3 })
        endDate = formatDate(Calendar.getInstance())
    }

    fun setTableHeaders(dateText: String?, dataText: String?, sourceText: String?) {
        with(binding) {
            tvDateTableHistory.text = dateText
            tvDataTableHistory.text = dataText
            tvSourceTableHistory.text = sourceText
        }
    }

    fun showNoData() {
        with(binding) {
            tvHistoryNoData.visibility = View.VISIBLE
            rvHistory.visibility = View.GONE
            llHistory.visibility = View.GONE
        }
    }

    /**
     * The cast throws ClassCastException unless the date header sits in a LinearLayout.
     */
    fun setDateTableWeight(weight: Float) {
        with(binding) {
            (tvDateTableHistory.layoutParams as LinearLayout.LayoutParams).weight = weight
        }
    }

    fun setIsDefaultRange(isDefaultRange: Boolean) {
        this.isDefaultRange = isDefaultRange
    }

    fun setIsFiltered(isFiltered: Boolean) {
        this.isFiltered = isFiltered
    }

    /**
     * Java callers see this method as attachSupportFragmentManager.
     */
    @JvmName("attachSupportFragmentManager")
    fun setSupportFragmentManager(fm: FragmentManager) {
        supportFragmentManager = fm
    }
}
