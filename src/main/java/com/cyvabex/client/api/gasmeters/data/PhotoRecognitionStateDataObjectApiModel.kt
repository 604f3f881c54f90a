/*
 * Holds one photo recognition state entry (uuid, status and a nested Result) and flattens it into
 * an Android Parcel and back. writeToParcel and the Parcel constructor must agree on field order:
 * uuid, then status, then Result's own fields. The static CREATOR is how Android rebuilds
 * instances.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class PhotoRecognitionStateDataObjectApiModel(val uuid: String, val status: String, val result: Result): Parcelable {
    /**
     * Reads in the same order as writeToParcel. A null string in the parcel throws at !!, and
     * Result is read inline with no presence marker before it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Result.CREATOR.createFromParcel(parcel))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(status)
        result.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoRecognitionStateDataObjectApiModel> = PhotoRecognitionStateDataObjectCreator()

        class PhotoRecognitionStateDataObjectCreator : Parcelable.Creator<PhotoRecognitionStateDataObjectApiModel> {

            override fun createFromParcel(parcel: Parcel): PhotoRecognitionStateDataObjectApiModel {
                return PhotoRecognitionStateDataObjectApiModel(parcel)
            }

            override fun newArray(size: Int): Array<PhotoRecognitionStateDataObjectApiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
