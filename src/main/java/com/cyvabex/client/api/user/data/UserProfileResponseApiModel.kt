/*
 * Wraps a user profile and parcels it by delegating entirely to the profile's own writeToParcel
 * and CREATOR, adding no bytes of its own.
 */
package com.cyvabex.client.api.user.data

import android.os.Parcel
import android.os.Parcelable

data class UserProfileResponseApiModel(val data: UserProfileDataObjectApiModel) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object :
            Parcelable.Creator<UserProfileResponseApiModel> {
            override fun createFromParcel(`in`: Parcel): UserProfileResponseApiModel {
                // Reading begins at the parcel's current position, which must be where the
                // wrapper's profile was written.
                return UserProfileResponseApiModel(UserProfileDataObjectApiModel.CREATOR.createFromParcel(`in`))
            }

            override fun newArray(size: Int): Array<UserProfileResponseApiModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }
}
