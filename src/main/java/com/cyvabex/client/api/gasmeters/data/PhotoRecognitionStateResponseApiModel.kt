/*
 * Wraps a single PhotoRecognitionStateDataObjectApiModel and parcels it by handing all the work to
 * that object. The parcel layout is therefore exactly the inner object's layout, with nothing
 * added.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class PhotoRecognitionStateResponseApiModel(val data: PhotoRecognitionStateDataObjectApiModel): Parcelable {
    constructor(parcel: Parcel) : this(PhotoRecognitionStateDataObjectApiModel.CREATOR.createFromParcel(parcel))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header or presence marker is written. That is why the Parcel constructor can pass the
        // parcel straight to the inner CREATOR.
        data.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoRecognitionStateResponseApiModel> = PhotoRecognitionStateResponseCreator()

        class PhotoRecognitionStateResponseCreator : Parcelable.Creator<PhotoRecognitionStateResponseApiModel> {

            override fun createFromParcel(parcel: Parcel): PhotoRecognitionStateResponseApiModel {
                return PhotoRecognitionStateResponseApiModel(parcel)
            }

            override fun newArray(size: Int): Array<PhotoRecognitionStateResponseApiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
