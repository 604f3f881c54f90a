/*
 * Carries a banner image's width, height, MIME type and byte size, and parcels them as int, int,
 * string and long in that fixed order.
 */
package com.cyvabex.client.api.banners.data

import android.os.Parcel
import android.os.Parcelable

data class BannerImageMetaApiModel(
    val width: Int,
    val height: Int,
    val mime: String,
    val size: Long
) : Parcelable {
    /**
     * BannerDataObjectApiModel calls this directly mid-parcel, so it must read exactly the four
     * values writeToParcel emits, leaving the parcel positioned at the next outer field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(mime)
        parcel.writeLong(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerImageMetaApiModel> {
        override fun createFromParcel(parcel: Parcel): BannerImageMetaApiModel {
            return BannerImageMetaApiModel(parcel)
        }

        override fun newArray(size: Int): Array<BannerImageMetaApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
