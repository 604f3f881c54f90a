/*
 * Describes a banner list request with page, limit, search text, filter and ordering, and parcels
 * it. Every field is optional. Page, limit, where and order each get an int presence flag before
 * their value, while search uses the parcel's own null string handling. The nested where and order
 * models write themselves inline after their flag.
 */
package com.cyvabex.client.api.banners.data

import android.os.Parcel
import android.os.Parcelable

data class BannerListRequestApiModel(
    val page: Int? = null,
    val limit: Int? = null,
    val search: String? = null,
    val where: BannerListRequestQueryApiModel? = null,
    val order: BannerListRequestOrderApiModel? = null

) : Parcelable {
    /**
     * A flag of 0 yields null and skips the value. For example, the default
     * BannerListRequestApiModel() writes 0, 0, a null string, 0, 0, and reads back as all nulls.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BannerListRequestQueryApiModel(parcel),
        if (parcel.readInt() == 0) null else BannerListRequestOrderApiModel(parcel)
    )

    // Each optional value except search is preceded by a presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.page == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.page)
        }
        if (this.limit == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.limit)
        }
        parcel.writeString(this.search)
        if (this.where == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The query model writes its string straight after the flag, which matches the
            // constructor calling BannerListRequestQueryApiModel(parcel) without a creator.
            this.where.writeToParcel(parcel, flags)
        }
        if (this.order == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            this.order.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerListRequestApiModel> {
        override fun createFromParcel(parcel: Parcel): BannerListRequestApiModel {
            return BannerListRequestApiModel(parcel)
        }

        override fun newArray(size: Int): Array<BannerListRequestApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
