/*
 * Binds history records to rows of item_history, showing a formatted date, the amount with the
 * currency string, and the source.
 */
package com.cyvabex.client.ui.payments.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.R
import com.cyvabex.client.util.formatIsoDate
import app.history.model.HistoryData

class HistoryAdapter(private val itemCount: Int, private val items: ArrayList<HistoryData>) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Each row is inflated without attaching; RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HistoryViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_history,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        items[position].apply {
            holder.itemView.apply {
                findViewById<TextView>(R.id.tv_history_date).text = formatIsoDate(date)
                // The amount is shown as data, then a space, then the R.string.uah text.
                findViewById<TextView>(R.id.tv_history_data).text = "$data ${resources.getString(R.string.uah)}"
                findViewById<TextView>(R.id.tv_history_source).text = source
            }
        }
    }

    /**
     * Row count is the constructor's itemCount, so onBindViewHolder reads items at positions 0 to
     * itemCount - 1.
     */
    override fun getItemCount(): Int = itemCount
}
