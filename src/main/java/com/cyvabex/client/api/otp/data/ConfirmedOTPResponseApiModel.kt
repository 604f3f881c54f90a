/*
 * Wraps one confirmed-OTP data object as a Parcelable, passing both writing and reading to that
 * object's own parceling, so nothing extra surrounds its fields.
 */
package com.cyvabex.client.api.otp.data

import android.os.Parcel
import android.os.Parcelable

data class ConfirmedOTPResponseApiModel(
    val data: ConfirmedOTPDataObjectApiModel
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }
    companion object CREATOR: Parcelable.Creator<ConfirmedOTPResponseApiModel> {
        /**
         * Reads the inner object straight away, which matches writeToParcel writing no header of
         * its own.
         */
        override fun createFromParcel(source: Parcel) = ConfirmedOTPResponseApiModel(ConfirmedOTPDataObjectApiModel.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<ConfirmedOTPResponseApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
