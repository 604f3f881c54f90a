/*
 * Flattens an account record into a Parcel as one int and two strings, and reads them back in that
 * same order; a change to the order on one side must be matched on the other.
 */
package com.cyvabex.client.api.user.data

import android.os.Parcel
import android.os.Parcelable

data class UserPersonalAccountDataObjectApiModel(
    val account_id: Int, val account_no: String, val name: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPersonalAccountDataObjectApiModel> {
            // account_no is non-null in the constructor, so a null string read here throws from
            // !!, while name may legitimately come back null.
            override fun createFromParcel(`in`: Parcel): UserPersonalAccountDataObjectApiModel {
                return UserPersonalAccountDataObjectApiModel(
                    `in`.readInt(), `in`.readString()!!, `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<UserPersonalAccountDataObjectApiModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(account_id)
        dest.writeString(account_no)
        dest.writeString(name)
    }
}
