/*
 * Wraps one uuid string and parcels it as that single string, which createFromParcel reads back
 * with readString().
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class MeterPhotoToNeuralNetworkDataObjectApiModel(
    val uuid : String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.uuid)
    }

    companion object CREATOR : Parcelable.Creator<MeterPhotoToNeuralNetworkDataObjectApiModel> {
        override fun createFromParcel(source: Parcel): MeterPhotoToNeuralNetworkDataObjectApiModel {
            return MeterPhotoToNeuralNetworkDataObjectApiModel(
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MeterPhotoToNeuralNetworkDataObjectApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
