/*
 * Holds the expiry, logon type, device id, optional signature and key as a Parcelable;
 * writeToParcel and createFromParcel must keep the same five-field order for values to round-trip.
 */
package com.cyvabex.client.api.otp.data

import android.os.Parcel
import android.os.Parcelable

data class OTPDataObjectApiModel(
    val expiresAt: String,
    val logonType: String,
    val deviceId: String,
    val signature: String?,
    val key: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(expiresAt)
        out.writeString(logonType)
        out.writeString(deviceId)
        // Parcel.writeString accepts null, so a missing signature is recorded and read back as
        // null.
        out.writeString(signature)
        out.writeString(key)
    }

    companion object CREATOR : Parcelable.Creator<OTPDataObjectApiModel> {
        /**
         * Every field but signature uses !!, so a null read there throws.
         */
        override fun createFromParcel(source: Parcel): OTPDataObjectApiModel = OTPDataObjectApiModel(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString()!!
        )

        override fun newArray(size: Int): Array<OTPDataObjectApiModel?> {
            return arrayOfNulls(size)
        }
    }


}
