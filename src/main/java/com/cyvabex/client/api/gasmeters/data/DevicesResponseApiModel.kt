/*
 * Wraps the device list as a Parcelable: a count, then each element's fields in sequence, read
 * back by looping that many times over the element CREATOR.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class DevicesResponseApiModel(
    val data: List<DeviceDataObjectApiModel>
) : Parcelable {

    // Element count, then each element without per-element null markers
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(data.size)
        data.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DevicesResponseApiModel> {
        override fun createFromParcel(parcel: Parcel): DevicesResponseApiModel {
            val size = parcel.readInt()
            // The capacity comes from the count; a count of 0 gives an empty list.
            val list = ArrayList<DeviceDataObjectApiModel>(size)
            for (i in 0 until size) {
                // Each call consumes exactly one element's fields, so the next read starts at the
                // following element.
                list.add(DeviceDataObjectApiModel.CREATOR.createFromParcel(parcel))
            }
            return DevicesResponseApiModel(list)
        }
        override fun newArray(size: Int): Array<DevicesResponseApiModel?> = arrayOfNulls(size)
    }
}
