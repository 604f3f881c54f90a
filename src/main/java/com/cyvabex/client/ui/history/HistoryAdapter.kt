/*
 * Displays HistoryData records as RecyclerView rows inflated from item_history, with each record's
 * date, data and source in three TextViews. The row count comes from the itemCount constructor
 * argument, not from items.size.
 */
package com.cyvabex.client.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.R
import app.history.model.HistoryData

class HistoryAdapter(
    val items: List<HistoryData>,
    historyMode: HistoryMode,
    @JvmField val itemCount: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class HistoryViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the row to the parent itself, while
         * parent still supplies layout params.
         */
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history, parent, false)

        return HistoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // This cast cannot fail, because onCreateViewHolder only ever returns HistoryViewHolder.
        val view = (holder as HistoryViewHolder).view
        val item = items[position]
        view.findViewById<TextView>(R.id.tv_history_date).text = item.date
        view.findViewById<TextView>(R.id.tv_history_data).text = item.data
        view.findViewById<TextView>(R.id.tv_history_source).text = item.source
    }

    override fun getItemCount() = itemCount
}
