/*
 * Parcels a list of RemoteMeteragesDataObjectApiModel as an item count followed by each item's
 * fields. The companion object named CREATOR is itself the Parcelable.Creator that Android looks
 * up.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class RemoteMeteragesResponseApiModel (val data: List<RemoteMeteragesDataObjectApiModel>): Parcelable {
    constructor(parcel: Parcel) : this(readData(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // size first, then each item without a presence marker
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteMeteragesResponseApiModel> {
        override fun createFromParcel(parcel: Parcel): RemoteMeteragesResponseApiModel {
            return RemoteMeteragesResponseApiModel(parcel)
        }

        override fun newArray(size: Int): Array<RemoteMeteragesResponseApiModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Lives in the companion because the arguments of this(...) cannot use instance members.
         * With a count of 2 it reads two items, and with 0 it returns an empty list. A negative
         * count makes the ArrayList constructor throw.
         */
        private fun readData(parcel: Parcel): List<RemoteMeteragesDataObjectApiModel> {
            val size = parcel.readInt()
            val list = ArrayList<RemoteMeteragesDataObjectApiModel>(size)
            var i = 0
            while (i != size) {
                list.add(RemoteMeteragesDataObjectApiModel.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }

}
