/*
 * Wraps a list of notification records for a Parcel: writing emits a count and then each record's
 * fields inline, and the creator reads that count and rebuilds the records in order with the
 * record's own creator.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class CommonNotificationsResponseApiModel(val data: List<CommonNotificationsDataObjectApiModel>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(data.size)
            data.forEach {
                // Records go in inline, with no null marker or class name, so reading must call
                // the record creator directly rather than readValue.
                it.writeToParcel(this@with, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ResponseParcelCreator()
    }

    class ResponseParcelCreator : Parcelable.Creator<CommonNotificationsResponseApiModel> {
        override fun createFromParcel(parcel: Parcel): CommonNotificationsResponseApiModel {
            val size = parcel.readInt()
            val list = ArrayList<CommonNotificationsDataObjectApiModel>(size)
            var i = 0
            // The loop runs exactly size times, so a size of 0 gives an empty list.
            while (i != size) {
                list.add(CommonNotificationsDataObjectApiModel.CREATOR.createFromParcel(parcel))
                i++
            }
            return CommonNotificationsResponseApiModel(list)
        }

        override fun newArray(size: Int) = arrayOfNulls<CommonNotificationsResponseApiModel>(size)
    }
}
