/*
 * Holds one banner record and flattens it into an Android Parcel field by field so it can be
 * passed between components. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order with the same types. The nested image meta has no flag of its own and is
 * written and read inline at its position.
 */
package com.cyvabex.client.api.banners.data

import android.os.Parcel
import android.os.Parcelable

data class BannerDataObjectApiModel(
    val id: Long,
    val name: String,
    val filename: String,
    val url: String,
    val link: String?,
    val meta: BannerImageMetaApiModel,
    val isActive: Boolean,
    val weight: Int,
    val position: String,
    val createdAt: String,
    val modifiedAt: String,
    val gasLanguageId: Long?,
    val gasApplicationId: Long,
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel writes them. Each `!!` turns a null string
     * in a required slot into a NullPointerException instead of building an object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        BannerImageMetaApiModel(parcel),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readLong(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(filename)
        parcel.writeString(url)
        parcel.writeString(link)
        meta.writeToParcel(parcel, flags)
        // The Boolean travels as an int, and on reading any non-zero value becomes true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(weight)
        parcel.writeString(position)
        parcel.writeString(createdAt)
        parcel.writeString(modifiedAt)
        // A presence flag precedes the optional language id
        if (gasLanguageId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(gasLanguageId)
        }
        parcel.writeLong(gasApplicationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerDataObjectApiModel> {
        override fun createFromParcel(parcel: Parcel): BannerDataObjectApiModel {
            return BannerDataObjectApiModel(parcel)
        }

        override fun newArray(size: Int): Array<BannerDataObjectApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
