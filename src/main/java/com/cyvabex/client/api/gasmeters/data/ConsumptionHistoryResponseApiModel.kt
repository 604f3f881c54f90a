/*
 * Wraps a list of consumption history entries as a Parcelable. It writes a count followed by each
 * entry's own fields, and reads them back by taking the count and calling the entry CREATOR that
 * many times.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class ConsumptionHistoryResponseApiModel(
    val data: List<ConsumptionHistoryDataObjectApiModel>,
) : Parcelable {

    // Element count, then each element without per-element null markers
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(data.size)
        data.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConsumptionHistoryResponseApiModel> {
        override fun createFromParcel(parcel: Parcel): ConsumptionHistoryResponseApiModel {
            // For example, a count of 2 reads two entries in sequence, each as two strings, an int
            // and two floats; a count of 0 yields an empty list.
            val size = parcel.readInt()
            val list = ArrayList<ConsumptionHistoryDataObjectApiModel>(size)
            for (i in 0 until size) {
                list.add(ConsumptionHistoryDataObjectApiModel.CREATOR.createFromParcel(parcel))
            }
            return ConsumptionHistoryResponseApiModel(list)
        }

        override fun newArray(size: Int): Array<ConsumptionHistoryResponseApiModel?> = arrayOfNulls(size)
    }
}
