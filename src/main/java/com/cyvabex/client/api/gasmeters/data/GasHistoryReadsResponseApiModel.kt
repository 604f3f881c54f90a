/*
 * Carries a list of meter numbers and a list of billing meterage records across an Android Parcel
 * as one flat stream. writeToParcel emits the string list, then a count, then each record inline,
 * and the Creator reads them back in that same order, so both sides must change together.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class GasHistoryReadsResponseApiModel (
    val meter_no: List<String>,
    val data: List<BillingLastMeterage>
) : Parcelable { override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(meter_no)
        // Size-prefixed list, items written without null markers
        dest.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasHistoryReadsResponseApiModel> = GasHistoryReadsResponseCreator()
    }

    class GasHistoryReadsResponseCreator : Parcelable.Creator<GasHistoryReadsResponseApiModel> {
        override fun newArray(size: Int): Array<GasHistoryReadsResponseApiModel?> { return arrayOfNulls(size) }
        override fun createFromParcel(parcel: Parcel): GasHistoryReadsResponseApiModel {
            // Throws if this slot holds a null list; meter_no is non-null, so writeToParcel always
            // writes a real list here.
            val meterNo = parcel.createStringArrayList()!!
            val size = parcel.readInt()
            val data = ArrayList<BillingLastMeterage>(size)
            for (i in 0 until size) {
                // Each record is read with no length or null marker, so every BillingLastMeterage
                // read must consume exactly what its write produced or later reads drift.
                data.add(BillingLastMeterage.CREATOR.createFromParcel(parcel))
            }
            return GasHistoryReadsResponseApiModel(
                meterNo,
                data
            )
        }
    }
}
