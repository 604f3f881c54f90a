/*
 * Parcels the user record's nullable id with writeValue and readValue, so a null id survives the
 * round trip.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's record (UserDataResponseApiModel.data); the app keeps only its id.
 */
data class UserDataObjectApiModel(val id: Long?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDataObjectApiModel> = object : Parcelable.Creator<UserDataObjectApiModel> {
            // readValue returns a boxed Long or null; the cast fails only if something other than
            // a Long was written at this position.
            override fun createFromParcel(source: Parcel) =
                UserDataObjectApiModel(source.readValue(UserDataObjectApiModel::class.java.classLoader) as Long?)

            override fun newArray(size: Int): Array<UserDataObjectApiModel?> = arrayOfNulls(size)
        }
    }
}
