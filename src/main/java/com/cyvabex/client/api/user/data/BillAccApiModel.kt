/*
 * Moves a list of billing-account entries through an Android Parcel. It writes the list size
 * first, then lets each element write its own fields, so reading must take the count before the
 * elements, in the same order.
 */
package com.cyvabex.client.api.user.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class BillAccApiModel(var data: List<BillAccDataObjectApiModel>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillAccApiModel> = BillAccApiModelCreator()
    }

    class BillAccApiModelCreator : Parcelable.Creator<BillAccApiModel> {
        override fun createFromParcel(parcel: Parcel): BillAccApiModel {
            val count = parcel.readInt()
            val data = ArrayList<BillAccDataObjectApiModel>(count)
            // The range 1..count runs exactly count times, and a count of 0 gives an empty range
            // and an empty list.
            for(i in 1..count) {
                data.add(BillAccDataObjectApiModel.CREATOR.createFromParcel(parcel))
            }

            return BillAccApiModel(data)
        }

        override fun newArray(size: Int) = arrayOfNulls<BillAccApiModel>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The element count precedes the elements
        out.writeInt(data.size)
        data.forEach { it.writeToParcel(out, flags) }
    }
}
