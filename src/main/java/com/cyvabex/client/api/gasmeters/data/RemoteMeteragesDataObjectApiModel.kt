/*
 * Carries one remote meter reading (counter_reading, dt, consumption) and parcels it as a double,
 * a string and a float, in that order. A static CREATOR lets Android rebuild it.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class RemoteMeteragesDataObjectApiModel(val counter_reading: Double, val dt: String, val consumption: Float): Parcelable {
    /**
     * Must mirror writeToParcel's order. Reading a Float where a Double was written would shift
     * every later field. A null dt throws at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readFloat())


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(counter_reading)
        parcel.writeString(dt)
        parcel.writeFloat(consumption)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteMeteragesDataObjectApiModel> = RemoteMeteragesDataObjectCreator()

        class RemoteMeteragesDataObjectCreator : Parcelable.Creator<RemoteMeteragesDataObjectApiModel> {

            override fun createFromParcel(parcel: Parcel): RemoteMeteragesDataObjectApiModel {
                return RemoteMeteragesDataObjectApiModel(parcel)
            }

            override fun newArray(size: Int): Array<RemoteMeteragesDataObjectApiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
