/*
 * Wraps one OTP data object as a Parcelable whose parcel layout is exactly that object's own,
 * since both directions pass to it.
 */
package com.cyvabex.client.api.otp.data

import android.os.Parcel
import android.os.Parcelable

data class OTPResponseApiModel(
    val data: OTPDataObjectApiModel
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }
    companion object CREATOR : Parcelable.Creator<OTPResponseApiModel> {
        /**
         * Must stay paired with writeToParcel: reading starts at the inner object's first field.
         */
        override fun createFromParcel(source: Parcel): OTPResponseApiModel = OTPResponseApiModel(OTPDataObjectApiModel.CREATOR.createFromParcel(source))


        override fun newArray(size: Int): Array<OTPResponseApiModel?> {
            return arrayOfNulls(size)
        }
    }

}
