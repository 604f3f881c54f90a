/*
 * Wraps a single last-gas-meter-read data object and parcels it by delegating entirely to that
 * object, so the wrapper adds no bytes of its own to the parcel.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class LasGasMeterReadResponseApiModel(
    val data : LastGasMeterReadDataObjectApiModel
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out,flags)
    }

    companion object CREATOR : Parcelable.Creator<LasGasMeterReadResponseApiModel> {
        override fun createFromParcel(parcel: Parcel): LasGasMeterReadResponseApiModel {
            // Reads the nested object straight from the current parcel position, which works
            // because writeToParcel writes nothing before it.
            return LasGasMeterReadResponseApiModel(
                LastGasMeterReadDataObjectApiModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LasGasMeterReadResponseApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
