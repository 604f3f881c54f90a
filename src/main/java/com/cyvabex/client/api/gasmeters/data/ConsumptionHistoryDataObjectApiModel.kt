/*
 * Holds one consumption history entry as a Parcelable. The response model writes and reads these
 * entries back to back, so the layout of two strings, an int and two floats must stay in step
 * between the write and read methods.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class ConsumptionHistoryDataObjectApiModel(
    val date_beg: String,
    val date_end: String,
    val counter_serial: Int,
    val vdiffer2: Float,
    val kvt: Float,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(date_beg)
        writeString(date_end)
        writeInt(counter_serial)
        writeFloat(vdiffer2)
        writeFloat(kvt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConsumptionHistoryDataObjectApiModel> {
        /**
         * Reads exactly the five written values, which leaves the parcel positioned at the start
         * of the next entry.
         */
        override fun createFromParcel(parcel: Parcel): ConsumptionHistoryDataObjectApiModel =
            ConsumptionHistoryDataObjectApiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
            )

        override fun newArray(size: Int): Array<ConsumptionHistoryDataObjectApiModel?> = arrayOfNulls(size)
    }
}
