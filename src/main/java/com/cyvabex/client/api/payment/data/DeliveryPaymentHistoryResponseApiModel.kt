/*
 * Holds a list of payment history entries and parcels it as an Int count, followed by each entry
 * written by that entry's own writeToParcel. Reading reverses this: the count sets the size of an
 * ArrayList, and then that many entries are read one after another.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class DeliveryPaymentHistoryResponseApiModel(
    val data : List<DeliveryPaymentHistoryDataObjectApiModel>
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPaymentHistoryResponseApiModel> = object : Parcelable.Creator<DeliveryPaymentHistoryResponseApiModel> {
            override fun createFromParcel(parcel: Parcel): DeliveryPaymentHistoryResponseApiModel {
                // List is stored as its size followed by the items
                val size = parcel.readInt()
                // The count is used only as the initial capacity. An empty list writes 0 and reads
                // back as an empty list, with no entries read from the parcel.
                val data = ArrayList<DeliveryPaymentHistoryDataObjectApiModel>(size)
                for (i in 0 until size) {
                    data.add(DeliveryPaymentHistoryDataObjectApiModel.CREATOR.createFromParcel(parcel))
                }

                return DeliveryPaymentHistoryResponseApiModel(data)
            }


            override fun newArray(size: Int): Array<DeliveryPaymentHistoryResponseApiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(out, flags)
        }
    }
}
