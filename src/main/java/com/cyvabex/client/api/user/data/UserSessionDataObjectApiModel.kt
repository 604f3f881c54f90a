/*
 * Carries a single session identifier string through Android Parcels: writeToParcel stores the
 * string, and the Parcel constructor, reached through CREATOR, reads it back from the same
 * position.
 */
package com.cyvabex.client.api.user.data

import android.os.Parcel
import android.os.Parcelable

data class UserSessionDataObjectApiModel(val session_id: String) : Parcelable {
    /**
     * Throws if the parcel holds null at this position, because the result of readString is
     * asserted non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(session_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSessionDataObjectApiModel> {
        override fun createFromParcel(parcel: Parcel): UserSessionDataObjectApiModel {
            return UserSessionDataObjectApiModel(parcel)
        }

        override fun newArray(size: Int): Array<UserSessionDataObjectApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
