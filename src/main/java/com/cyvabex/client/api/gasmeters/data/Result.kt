/*
 * Holds a recognition result and parcels it as string, double, string, string. Gson fills
 * valueNumber from the JSON key value_number.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Result(val value: String, @SerializedName("value_number") val valueNumber: Double, val power: String, val manufacture: String): Parcelable {
    /**
     * Field order must match writeToParcel. PhotoRecognitionStateDataObjectApiModel reads these
     * four values inline right after its status, so any change here also changes that class's
     * parcel layout.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readDouble(), parcel.readString()!!, parcel.readString()!!) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeDouble(valueNumber)
        parcel.writeString(power)
        parcel.writeString(manufacture)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Result> =ResultCreator()

        class ResultCreator : Parcelable.Creator<Result> {

            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }
}
