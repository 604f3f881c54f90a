/*
 * Click handler that flips one meter item's expanded flag in place and asks the adapter to redraw
 * that row.
 */
package com.cyvabex.client.ui.indications

import android.view.View
import com.cyvabex.client.ui.indications.data.GasMeterData

class ExpandToggleListener(
    private val data: GasMeterData,
    private val adapter: GasMeterAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        data.isExpanded = !data.isExpanded
        adapter.notifyItemChanged(position)
    }
}
