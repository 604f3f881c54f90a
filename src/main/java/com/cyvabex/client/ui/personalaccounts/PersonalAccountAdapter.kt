/*
 * Shows a list of personal accounts in a RecyclerView, with one item_personal_account row for each
 * entry of dataSet. onCreateViewHolder inflates a bare holder, and onBindViewHolder finds each
 * child view and fills it from the account at that position. Taps are passed on to two nullable
 * callbacks that the owner sets. The highlight reads the current account from AccountStore at bind
 * time, so a row only changes colour when it is bound again.
 */
package com.cyvabex.client.ui.personalaccounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import account.data.PersonalAccountData
import com.cyvabex.client.R
import com.cyvabex.client.util.AccountStore

/**
 * dataSet is read directly by the bind and count methods, so the owner must call a notify method
 * after it changes the list.
 */
class PersonalAccountAdapter(val dataSet: ArrayList<PersonalAccountData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped account and its index in dataSet; while it is null, taps on the options
     * icon do nothing.
     */
    var onOptionsClickListener: ((PersonalAccountData, position: Int) -> Unit)? = null
    /**
     * Called with accountNo first and then name when anywhere on the row is tapped.
     */
    var onAccountSelectedListener: ((loginNumber: String, loginName: String) -> Unit)? = null

    /**
     * Holds only the root view, so every child view is looked up again on each bind.
     */
    inner class PersonalAccountViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as PersonalAccountViewHolder).rootView.apply {
            val personalAccount = dataSet[position]

            val contacts_item = findViewById<ConstraintLayout>(R.id.personal_account_item)
            contacts_item.setOnClickListener {
                onAccountSelectedListener?.invoke(personalAccount.accountNo, personalAccount.name)
            }
            val iv_options = findViewById<ImageView>(R.id.iv_options)
            iv_options.setOnClickListener {
                // The index is looked up at tap time instead of being captured from position, so
                // it matches the list as it is then. indexOf returns the first equal entry, or -1
                // if the account is no longer in dataSet.
                onOptionsClickListener?.invoke(
                    personalAccount,
                    dataSet.indexOf(personalAccount)
                )
            }
            val tv_personal_account_name = findViewById<TextView>(R.id.tv_personal_account_name)
            tv_personal_account_name.text = personalAccount.name
            val tv_account = findViewById<TextView>(R.id.tv_personal_account)
            tv_account.text = personalAccount.accountNo

            val ivAttention = findViewById<ImageView>(R.id.ivAttention)
            val tvNoDataError = findViewById<TextView>(R.id.tv_no_data_error)
            // Each branch sets both warning views because holders are recycled and may still show
            // the state of a previous account.
            if (personalAccount.isBrokenOrBlocked) {
                ivAttention.visibility = View.VISIBLE
                tvNoDataError.visibility = View.VISIBLE
            } else {
                ivAttention.visibility = View.GONE
                tvNoDataError.visibility = View.GONE
            }

            val tvAddress = findViewById<TextView>(R.id.tv_address)
            tvAddress.text = personalAccount.address
            // A null or empty address hides the line completely instead of leaving a blank gap.
            if (personalAccount.address.isNullOrEmpty()) {
                tvAddress.visibility = View.GONE
            } else {
                tvAddress.visibility = View.VISIBLE
            }

            // The currently active account is highlighted
            val account = AccountStore.getCurrentAccount()
            // With no current account the left side is null and never equals accountNo, so every
            // row is drawn in black.
            if (account?.activeAccount == personalAccount.accountNo) {
                tv_account.setTextColor(ContextCompat.getColor(rootView.context, R.color.colorOrange))
                tv_personal_account_name.setTextColor(ContextCompat.getColor(rootView.context, R.color.colorOrange))

            } else {
                tv_account.setTextColor(ContextCompat.getColor(rootView.context, R.color.colorBlack))
                tv_personal_account_name.setTextColor(ContextCompat.getColor(rootView.context, R.color.colorBlack))

            }

        }

    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // that the layout params are resolved against it.
        val root = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.item_personal_account,
            viewGroup, false
        )
        return PersonalAccountViewHolder(root)

    }


    override fun getItemCount(): Int {
        return dataSet.size
    }


}
