/*
 * Parcels a list of account records as an element count, followed by each record written by its
 * own writeToParcel. It reads the list back by calling the record CREATOR that many times, so an
 * empty list becomes a single int 0.
 */
package com.cyvabex.client.api.user.data

import android.os.Parcel
import android.os.Parcelable

data class UserPersonalAccountListResponseApiModel(
    val data: List<UserPersonalAccountDataObjectApiModel>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPersonalAccountListResponseApiModel> {
            // repeat(readInt()) consumes the count written by writeToParcel. With a count of 3 it
            // calls the nested CREATOR three times on the same parcel, and each call advances the
            // read position past one record.
            override fun createFromParcel(`in`: Parcel): UserPersonalAccountListResponseApiModel {
                return UserPersonalAccountListResponseApiModel(
                    ArrayList<UserPersonalAccountDataObjectApiModel>().apply { repeat(`in`.readInt()) { add(UserPersonalAccountDataObjectApiModel.CREATOR.createFromParcel(`in`)) } }
                )
            }

            override fun newArray(size: Int): Array<UserPersonalAccountListResponseApiModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(data.size)
        data.forEach { it.writeToParcel(dest, flags) }
    }
}
