/*
 * Shows an endlessly repeating strip of payment gateway buttons in a RecyclerView, where each
 * position wraps back onto the supplied gateway list. Each bound row hides both its iPay image and
 * its Google Pay button, then reveals the one matching the gateway's name and wires it so a tap
 * reports that gateway type to the caller's callback.
 */
package com.cyvabex.client.ui.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.R
import com.cyvabex.client.api.payment.data.GatewayDataObjectApiModel

class GatewayAdapter(
        gatewayList: List<GatewayDataObjectApiModel>,
        val onGatewaySelected: (GatewayType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val gateways: List<GatewayDataObjectApiModel> = gatewayList

    init {
        setHasStableIds(true)
    }

    /**
     * Ids repeat along with the wrap: with 3 gateways, positions 1, 4 and 7 all get id 1.
     */
    override fun getItemId(position: Int): Long = (position % gateways.size).toLong()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val item = inflater.inflate(R.layout.item_gateway, viewGroup, false)
        return GatewayViewHolder(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates GatewayViewHolder rows.
        val viewHolder = holder as GatewayViewHolder
        val gateway = gateways[position % gateways.size]

        val gatewayType = GatewayType.fromType(gateway.name)

        // Both views are hidden first because a recycled row may still show the view that was
        // revealed for an earlier gateway.
        viewHolder.root.findViewById<ImageView>(R.id.iv_ipay_gateway).visibility = View.GONE
        viewHolder.root.findViewById<RelativeLayout>(R.id.googlepay_button).visibility = View.GONE

        when (gatewayType) {
            GatewayType.I_PAY ->
                viewHolder.root.findViewById<ImageView>(R.id.iv_ipay_gateway).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        onGatewaySelected(gatewayType)
                    }
                }
            GatewayType.GOOGLE_PAY ->
                viewHolder.root.findViewById<RelativeLayout>(R.id.googlepay_button).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        onGatewaySelected(gatewayType)
                    }
                }
            else -> return
        }
    }

    // Endless list: positions wrap around the gateways; nothing to show when there are none
    override fun getItemCount(): Int = if (gateways.isEmpty()) 0 else Int.MAX_VALUE

    class GatewayViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    enum class GatewayType(val type: String) {
        I_PAY("iPay"),
        GOOGLE_PAY("Google Pay"),
        UNKNOWN("");

        companion object {
            /**
             * Matching is exact and case-sensitive, so a name such as "google pay" falls back to
             * UNKNOWN.
             */
            infix fun fromType(findValue: String): GatewayType =
                    values().firstOrNull { it.type == findValue } ?: UNKNOWN
        }
    }
}
