/*
 * Wraps a session data object for Parcel transport by delegating both ways. writeToParcel lets the
 * inner object write its own fields, and reading hands the same parcel to the inner CREATOR, so
 * this outer type adds no bytes of its own.
 */
package com.cyvabex.client.api.user.data

import android.os.Parcel
import android.os.Parcelable

data class UserSessionResponseApiModel(val data: UserSessionDataObjectApiModel) : Parcelable {
    /**
     * Reading must mirror writing; any field added here has to be written and read after data, in
     * the same order.
     */
    constructor(parcel: Parcel) : this(
        UserSessionDataObjectApiModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSessionResponseApiModel> {
        override fun createFromParcel(parcel: Parcel): UserSessionResponseApiModel {
            return UserSessionResponseApiModel(parcel)
        }

        override fun newArray(size: Int): Array<UserSessionResponseApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
