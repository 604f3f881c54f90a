/*
 * Wraps a single ordering string for a banner list request and parcels it as one string.
 */
package com.cyvabex.client.api.banners.data

import android.os.Parcel
import android.os.Parcelable

data class BannerListRequestOrderApiModel(
    val orderString: String,
) : Parcelable {
    /**
     * `!!` throws if the string read is null. BannerListRequestApiModel calls this directly after
     * a flag of 1, so the string must have been written non-null.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(orderString)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerListRequestOrderApiModel> {
        override fun createFromParcel(parcel: Parcel): BannerListRequestOrderApiModel {
            return BannerListRequestOrderApiModel(parcel)
        }

        override fun newArray(size: Int): Array<BannerListRequestOrderApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
