/*
 * Makes one banner data object Parcelable by delegating to it: the wrapper writes nothing of its
 * own, so its parcel bytes match the inner object's, and the creator rebuilds the wrapper by
 * reading the inner object with that object's creator.
 */
package com.cyvabex.client.api.banners.data

import android.os.Parcel
import android.os.Parcelable

data class BannerResponseApiModel(
    val data: BannerDataObjectApiModel,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerResponseApiModel> = BannerResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    class BannerResponseCreator : Parcelable.Creator<BannerResponseApiModel> {
        override fun createFromParcel(p0: Parcel): BannerResponseApiModel? {
            return BannerResponseApiModel(
                BannerDataObjectApiModel.CREATOR.createFromParcel(p0)
            )
        }

        override fun newArray(p0: Int): Array<BannerResponseApiModel?> {
            return arrayOfNulls(p0)
        }
    }
}
