/*
 * Wraps one RemoveUserObjectApiModel and delegates parceling to it. writeToParcel passes the same
 * Parcel and flags through, and the creator rebuilds the inner object with its CREATOR. As a
 * result, this wrapper adds no bytes of its own to the parcel.
 */
package com.cyvabex.client.api.remove.data

import android.os.Parcel
import android.os.Parcelable

data class RemoveUserResponseApiModel(
        val data: RemoveUserObjectApiModel
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    class RemoveUserResponseCreator : Parcelable.Creator<RemoveUserResponseApiModel> {
        override fun createFromParcel(parcel: Parcel) =
                RemoveUserResponseApiModel(
                        RemoveUserObjectApiModel.CREATOR.createFromParcel(parcel)
                )

        override fun newArray(size: Int): Array<RemoveUserResponseApiModel?> =
                arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoveUserResponseApiModel> = RemoveUserResponseCreator()
    }
}
