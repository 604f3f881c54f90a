/*
 * Wraps a list of gateway data objects so that it can be carried in an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must stay mirror images. The reader takes one int
 * count, then reads that many elements through the element type's own CREATOR, so any change to
 * the element layout affects both sides.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class GatewayResponseApiModel(val data: List<GatewayDataObjectApiModel>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GatewayResponseApiModel> =
            object : Parcelable.Creator<GatewayResponseApiModel> {
                override fun createFromParcel(source: Parcel): GatewayResponseApiModel {
                    val s = source.readInt()
                    // The count written by writeToParcel presizes the list, and a count of 0 gives
                    // an empty list without reading anything further.
                    val data = ArrayList<GatewayDataObjectApiModel>(s)
                    var i = 0
                    while (i != s) {
                        data.add(GatewayDataObjectApiModel.CREATOR.createFromParcel(source))
                        i++
                    }
                    return GatewayResponseApiModel(data)
                }

                override fun newArray(size: Int): Array<GatewayResponseApiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list is written as its size followed by each element.
        dest.writeInt(data.size)
        for (item in data) {
            // Each element writes its own fields in sequence, with no per-element marker, so the
            // reader relies only on the leading count.
            item.writeToParcel(dest, flags)
        }
    }
}
