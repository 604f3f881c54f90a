/*
 * Click handler that opens the history screen for one meter. It builds a bundle holding the
 * history mode and a HistoryMetersData made from this meter's number and the adapter's whole meter
 * list.
 */
package com.cyvabex.client.ui.indications

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.cyvabex.client.R
import com.cyvabex.client.ui.history.HistoryMode
import com.cyvabex.client.ui.history.data.HistoryMetersData
import com.cyvabex.client.ui.indications.data.GasMeterData

class HistoryClickListener(
    private val item: GasMeterData,
    private val adapter: GasMeterAdapter,
    private val viewHolder: GasMeterAdapter.ModemViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val bundle = bundleOf(
            "history_mode" to HistoryMode.INDICATOR_MODEM,
            "meters_data" to HistoryMetersData(
                item.meterData.meter_no,
                adapter.metersList,
            ),
        )
        // The navigation controller is found from the view holder's own view rather than the
        // clicked view passed in.
        viewHolder.view.findNavController()
            .navigate(
                R.id.navigation_history_root,
                bundle
            )
    }
}
