/*
 * Holds the user id, session id and logon phone as a Parcelable so they can travel through an
 * Android Parcel; writing and reading use the same fixed field order.
 */
package com.cyvabex.client.api.otp.data

import android.os.Parcel
import android.os.Parcelable

data class ConfirmedOTPDataObjectApiModel(
    val user_id: Int,
    val session_id: String,
    val logon_phone: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(user_id)
        out.writeString(session_id)
        out.writeString(logon_phone)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmedOTPDataObjectApiModel> {
        /**
         * Reads fields in the order writeToParcel wrote them; the !! makes a null string throw
         * instead of building the object.
         */
        override fun createFromParcel(source: Parcel): ConfirmedOTPDataObjectApiModel = ConfirmedOTPDataObjectApiModel(
            source.readInt(),
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<ConfirmedOTPDataObjectApiModel?> {
            return arrayOfNulls(size)
        }
    }

}
