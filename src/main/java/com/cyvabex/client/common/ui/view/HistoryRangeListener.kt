/*
 * Applies a confirmed date-range picker selection to HistoryWithRangeView. Start and end
 * milliseconds become the view's date strings, are set to day 01 when days cannot be picked, are
 * written as a display range into the period field, and then the optional refresh callback runs.
 */
package com.cyvabex.client.common.ui.view

import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Date

class HistoryRangeListener(private val view: HistoryWithRangeView) :
    MaterialPickerOnPositiveButtonClickListener<Any?> {

    override fun onPositiveButtonClick(selection: Any?) {
        // The selection is taken as a pair of epoch milliseconds: first is the start, second is
        // the end.
        val pair = selection as Pair<Long, Long>
        view.startDate = view.dateFormat.format(Date(pair.first))
        view.endDate = view.dateFormat.format(Date(pair.second))
        if (!view.ifDaysAvailable) {
            // Without day selection the range always starts on the first day of the month
            view.startDate = "01" + view.startDate.substring(2)
            view.endDate = "01" + view.endDate.substring(2)
        }
        val daterRange = "${ view.formatDisplayDate(view.startDate)} - ${ view.formatDisplayDate(view.endDate) }"
        view.binding.etDatePeriod.setText(daterRange)
        // Runs last so the callback sees the updated dates; a null callback is skipped.
        view.refreshDataWithRangeHistory?.invoke()
    }
}
