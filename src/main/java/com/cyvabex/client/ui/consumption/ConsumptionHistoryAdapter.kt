/*
 * Lists consumption history in a RecyclerView, where each row inflates item_history and fills its
 * date, data and source texts from dataSet at that position. The row count is the constructor's
 * itemCount, not dataSet's size, so dataSet needs at least itemCount entries.
 */
package com.cyvabex.client.ui.consumption

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.model.HistoryData
import com.cyvabex.client.R

class ConsumptionHistoryAdapter(
    private val itemCount: Int,
    private val dataSet: List<HistoryData>,
) :
    RecyclerView.Adapter<ConsumptionHistoryAdapter.HistoryViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = dataSet[position]

        holder.itemView.findViewById<TextView>(R.id.tv_history_date).apply {
            // Turns "2023-04-15" into "04.2023", so the date needs at least 7 characters. The cast
            // assumes the view's parent is a LinearLayout.
            text = "${item.date.substring(5, 7)}.${item.date.substring(0, 4)}"
            (layoutParams as LinearLayout.LayoutParams).weight = 1.5f
        }

        holder.itemView.findViewById<TextView>(R.id.tv_history_data).text =
            item.data

        holder.itemView.findViewById<TextView>(R.id.tv_history_source).text =
            item.source
    }
    override fun getItemCount(): Int=itemCount



    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
