/*
 * Lets the two login modes pass through a Parcel by writing the constant's name and looking it up
 * again when read back.
 */
package com.cyvabex.client.ui.login

import android.os.Parcel
import android.os.Parcelable

enum class LoginMode: Parcelable {
    AUTHORIZATION,
    ADD_ACCOUNT;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<LoginMode> = LoginModeCreator()
    }

    class LoginModeCreator: Parcelable.Creator<LoginMode> {
        /**
         * Throws if the parcel holds no string here, or a name that matches no constant, so reads
         * must line up with a preceding writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): LoginMode = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<LoginMode>(size)
    }
}
