/*
 * Lists the four OTP flows and makes them Parcelable by writing the constant's name. Reading a
 * parcel rebuilds the mode with valueOf, so a missing name or an unknown one throws instead of
 * returning a mode.
 */
package com.cyvabex.client.common.base.fragment

import android.os.Parcel
import android.os.Parcelable

enum class OTPMode : Parcelable {
    OTP_VERIFICATION,
    OTP_UPDATE_LOGON_PHONE,
    OTP_REGISTRATION,
    OTP_RESTORE_PASSWORD;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OTPMode> = object : Parcelable.Creator<OTPMode> {
            override fun createFromParcel(source: Parcel): OTPMode =
                    valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<OTPMode?> = arrayOfNulls(size)
        }
    }
}
