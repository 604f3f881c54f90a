/*
 * Wraps a single account record and parcels it by delegating straight to that record, writing no
 * extra header, so its parcel layout is identical to the bare record's.
 */
package com.cyvabex.client.api.user.data

import android.os.Parcel
import android.os.Parcelable

data class UserPersonalAccountResponseApiModel(
    val data: UserPersonalAccountDataObjectApiModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPersonalAccountResponseApiModel> {
            // Because no presence marker is written, data cannot be null and is rebuilt directly
            // by the record's CREATOR.
            override fun createFromParcel(`in`: Parcel): UserPersonalAccountResponseApiModel {
                return UserPersonalAccountResponseApiModel(
                    UserPersonalAccountDataObjectApiModel.CREATOR.createFromParcel(`in`)
                )
            }

            override fun newArray(size: Int): Array<UserPersonalAccountResponseApiModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }
}
