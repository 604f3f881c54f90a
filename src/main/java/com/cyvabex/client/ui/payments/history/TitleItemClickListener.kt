/*
 * Applies a period chosen from the dropdown: stores the title, drops focus from the period field,
 * and reloads history.
 */
package com.cyvabex.client.ui.payments.history

import android.view.View
import android.widget.AdapterView

class TitleItemClickListener(
    private val fragment: PaymentsHistoryRootFragment,
    private val titleList: ArrayList<String>
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Stored before loadHistory runs.
        fragment.currentSpinnerItem = titleList[position]

        fragment.binding.acPeriod.clearFocus()

        fragment.loadHistory()
    }
}
