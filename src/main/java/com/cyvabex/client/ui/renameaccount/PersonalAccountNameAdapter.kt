/*
 * Shows the account-name strings in a RecyclerView, one row per list entry, with each row's name
 * text view set to its string. Each holder wires its row click once, sending onItemClickListener
 * the name at the row's position when clicked.
 */
package com.cyvabex.client.ui.renameaccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.R

/**
 * 個人帳戶名稱清單 adapter
 */
class PersonalAccountNameAdapter(val accountNames: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is read only when a row is clicked, so it can be set after rows are bound; null makes
     * clicks do nothing.
     */
    var onItemClickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AccountNameViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_personal_account_name,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds AccountNameViewHolder.
        holder as AccountNameViewHolder
        val item = accountNames[position]
        holder.accountNameView.findViewById<TextView>(R.id.tv_account_name).text = item
    }

    override fun getItemCount() = accountNames.size

    inner class AccountNameViewHolder(val accountNameView: View) : RecyclerView.ViewHolder(accountNameView) {

        init {
            accountNameView.setOnClickListener {
                onItemClickListener?.invoke(accountNames[adapterPosition])
            }
        }
    }

    companion object {
        const val VIEW_TYPE_ITEM = 0
    }
}
