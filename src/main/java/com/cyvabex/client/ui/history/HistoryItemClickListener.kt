/*
 * Handles a tap on a meter in the fragment's dropdown. It stores the chosen meter, resets the
 * range view, reloads history, then clears focus and hides the range view's content.
 */
package com.cyvabex.client.ui.history

import android.widget.AdapterView
import android.view.View
import androidx.core.view.isVisible
import com.cyvabex.client.common.ui.view.HistoryWithRangeView
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout

class HistoryItemClickListener(
    val fragment: HistoryRootFragment,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // If metersData or meterList is null, the selection becomes an empty string. A position
        // past the end of a non-null list throws.
        fragment.currentSpinnerItem = fragment.metersData?.meterList?.get(position).orEmpty()
        (fragment.binding.w as HistoryWithRangeView).reset()
        fragment.loadHistory()
        (fragment.binding.y as ValidatorTextInputLayout).clearFocus()
        (fragment.binding.w as HistoryWithRangeView).binding.contentLayout.isVisible = false
    }

}
