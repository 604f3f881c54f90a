/*
 * Holds one device record as a Parcelable, written as two ints and then three strings;
 * DevicesResponseApiModel reads these back to back, so this order must match createFromParcel.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class DeviceDataObjectApiModel(
    val account_id: Int,
    val slot: Int,
    val eqtype_name: String,
    val eqkind_name: String,
    val cnt: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(account_id)
        writeInt(slot)
        writeString(eqtype_name)
        writeString(eqkind_name)
        writeString(cnt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceDataObjectApiModel> {
        /**
         * Each string is asserted non-null, matching the non-null fields that were written.
         */
        override fun createFromParcel(parcel: Parcel): DeviceDataObjectApiModel =
            DeviceDataObjectApiModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<DeviceDataObjectApiModel?> = arrayOfNulls(size)
    }
}
