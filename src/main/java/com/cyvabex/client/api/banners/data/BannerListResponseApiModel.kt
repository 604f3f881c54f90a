/*
 * Makes a list of banner data objects travel through an Android Parcel: writeToParcel writes the
 * element count and then each element, and the nested creator reads the count and rebuilds that
 * many elements in the same order.
 */
package com.cyvabex.client.api.banners.data

import android.os.Parcel
import android.os.Parcelable

data class BannerListResponseApiModel(
    val data: List<BannerDataObjectApiModel>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerListResponseApiModel> = BannerListResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first because the creator reads it before any element to know how many to
        // read; an empty list writes only 0.
        out.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(out, flags)
        }
    }

    class BannerListResponseCreator : Parcelable.Creator<BannerListResponseApiModel> {
        override fun createFromParcel(p0: Parcel): BannerListResponseApiModel? {
            val size = p0.readInt()
            val list = ArrayList<BannerDataObjectApiModel>(size)
            for (i in 0 until size) {
                // Each element is rebuilt by the creator that matches the element's own
                // writeToParcel, so the banner data object's field order sets this layout.
                list.add(BannerDataObjectApiModel.CREATOR.createFromParcel(p0))
            }
            return BannerListResponseApiModel(list)
        }

        override fun newArray(p0: Int): Array<BannerListResponseApiModel?> {
            return arrayOfNulls(p0)
        }
    }
}
