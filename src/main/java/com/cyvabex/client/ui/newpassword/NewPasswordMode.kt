/*
 * Two password modes made Parcelable by writing the constant's name as a string and restoring it
 * with valueOf through CREATOR.
 */
package com.cyvabex.client.ui.newpassword

import android.os.Parcel
import android.os.Parcelable

enum class NewPasswordMode : Parcelable {
    REGISTRATION,
    RESTORE;

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)
    class ParcelCreator : Parcelable.Creator<NewPasswordMode> {
        // Throws if the parcel holds null or an unknown name.
        override fun createFromParcel(parcel: Parcel) = NewPasswordMode.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<NewPasswordMode?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<NewPasswordMode> = ParcelCreator()
    }
}
