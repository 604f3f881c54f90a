/*
 * Carries a list of notification models across an Android Parcel. writeToParcel writes the list
 * length and then lets each item write itself. NotificationsResponseCreator reads that length back
 * and rebuilds exactly that many items through NotificationsApiModel.CREATOR, so both sides must
 * consume the parcel in the same order.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class NotificationsResponseApiModel (
    val data: List<NotificationsApiModel>
    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationsResponseApiModel> = NotificationsResponseCreator()
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        //region generated code
        dest.writeInt(data.size)
        // The count written just before this loop tells createFromParcel how many items to read.
        // For three notifications the parcel holds the int 3 followed by three item records.
        for (item in data) {
            item.writeToParcel(dest, flags)
        }
    //endregion
    }

    override fun describeContents() = 0

    internal class NotificationsResponseCreator : Parcelable.Creator<NotificationsResponseApiModel> {
        //region generated code
        override fun newArray(size: Int): Array<NotificationsResponseApiModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): NotificationsResponseApiModel {
            val size = source.readInt()
            val list = ArrayList<NotificationsApiModel>(size)
            for (i in 0 until size) {
                list.add(NotificationsApiModel.CREATOR.createFromParcel(source))
            }
            return NotificationsResponseApiModel(
                list
            )
        }
        //endregion
    }
}
