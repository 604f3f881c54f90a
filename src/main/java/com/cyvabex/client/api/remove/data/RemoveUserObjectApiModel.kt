/*
 * Carries the four string fields of a user-removal response and makes them parcelable.
 * writeToParcel and the nested creator use the same fixed order: expires_at, logon_name,
 * logon_type, key. Any reordering must be made in both places at once.
 */
package com.cyvabex.client.api.remove.data

import android.os.Parcel
import android.os.Parcelable

data class RemoveUserObjectApiModel(
        val expires_at: String,
        val logon_name: String,
        val logon_type: String,
        val key: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class RemoveUserObjectCreator : Parcelable.Creator<RemoveUserObjectApiModel> {
        /**
         * Each !! throws a NullPointerException when readString yields null, since all four
         * properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
                RemoveUserObjectApiModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<RemoveUserObjectApiModel>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(expires_at)
        out.writeString(logon_name)
        out.writeString(logon_type)
        out.writeString(key)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoveUserObjectApiModel> = RemoveUserObjectCreator()
    }
}
