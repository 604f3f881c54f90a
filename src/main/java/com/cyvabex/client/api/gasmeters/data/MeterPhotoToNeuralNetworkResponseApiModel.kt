/*
 * Wraps one uuid-holding data object and parcels it by delegation, writing no fields of its own,
 * so its parcel layout is exactly that of the inner object.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class MeterPhotoToNeuralNetworkResponseApiModel(
    val data : MeterPhotoToNeuralNetworkDataObjectApiModel
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<MeterPhotoToNeuralNetworkResponseApiModel> {
        override fun createFromParcel(source: Parcel): MeterPhotoToNeuralNetworkResponseApiModel {
            return MeterPhotoToNeuralNetworkResponseApiModel(
                MeterPhotoToNeuralNetworkDataObjectApiModel.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<MeterPhotoToNeuralNetworkResponseApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
