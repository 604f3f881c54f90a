/*
 * Shows each billing account as a row with a checkbox for giving up its paper bill. The checked
 * state is kept in each item's needGiveUpPaperBill field, not in the views. A tap on a row flips
 * that field and redraws the box, so whoever holds the same list can read the choices later.
 */
package com.cyvabex.client.ui.electricbillmultiselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.R
import com.cyvabex.client.api.user.data.BillAccDataObjectApiModel

class ElectricBillMultiSelectAdapter(val dataSet: ArrayList<BillAccDataObjectApiModel>) :
    RecyclerView.Adapter<ElectricBillMultiSelectAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            val viewType: Int = 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = dataSet[position]
        holder.view.apply {
            findViewById<TextView>(R.id.tv_acc_name).text = if (currentItem.name.isNullOrEmpty()) {
                // Accounts without a name get a one-based label from the holder's layout position,
                // so the first row reads as account 1.
                resources.getString(R.string.personal_account_id, holder.layoutPosition + 1)
            } else {
                currentItem.name
            }
            findViewById<TextView>(R.id.tv_acc_no).text = currentItem.account_no
            findViewById<TextView>(R.id.tv_address).text = currentItem.full_address

            // Rows are recycled, so the box is always reset from the bound item's flag rather than
            // left as the previous item drew it.
            findViewById<ImageView>(R.id.iv_abort_paper_bill).background = resources.getDrawable(
                if (currentItem.needGiveUpPaperBill)
                    R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
            )

            // The listener is set again on every bind and captures the item being bound now, so a
            // recycled row toggles only the account it currently shows.
            findViewById<ConstraintLayout>(R.id.electric_bill_multiselect_item).setOnClickListener {
                currentItem.needGiveUpPaperBill = !currentItem.needGiveUpPaperBill
                findViewById<ImageView>(R.id.iv_abort_paper_bill).background = resources.getDrawable(
                    if (currentItem.needGiveUpPaperBill)
                        R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
                )
            }
        }
    }

    /**
     * A single layout is used for every row, so the view type argument is ignored.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_electric_bill_multi_select,
                viewGroup,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

}
