/*
 * Binds a list of accounts to RecyclerView rows inflated from item_account, showing an avatar, a
 * name and a contact line, and passes row taps to an optional callback. The items list is read
 * each time a row is bound and each time the count is taken, so a caller that reassigns it has to
 * notify the adapter before rows refresh.
 */
package com.cyvabex.client.ui.accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.R
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.formatPhoneMask

class AccountsAdapter(items: List<Account>) :
    RecyclerView.Adapter<AccountsAdapter.AccountViewHolder>() {

    var items: List<Account> = items

    /**
     * While this is null, taps on a row do nothing.
     */
    var onItemClick: ((Account) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        return AccountViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_account, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item = items[position]
        holder.view.apply {
            // The listener is set again on every bind, so a recycled holder reports the account
            // now at its position rather than an earlier one.
            findViewById<LinearLayout>(R.id.account).setOnClickListener {
                onItemClick?.invoke(item)
            }
            findViewById<ImageView>(R.id.iv_avatar_account).load(item.profilePicture)
            findViewById<TextView>(R.id.tv_name_account).text = item.name
            findViewById<TextView>(R.id.tv_phone_account).text = when {
                // A phone that is non-null and not blank is shown through formatPhoneMask. A null,
                // empty or whitespace-only phone falls back to the email, so a phone of "  " shows
                // the email instead.
                item.phone?.isNotBlank() ?: false -> formatPhoneMask(item.phone!!)
                else -> item.email
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class AccountViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
