/*
 * Lists two success-screen modes and makes them Parcelable by writing the constant's name as a
 * string; the creator rebuilds it with valueOf, which throws on a null or unknown name.
 */
package com.cyvabex.client.ui.remove

import android.os.Parcel
import android.os.Parcelable

enum class SuccessRemovedMode : Parcelable {
    PERSONAL_ACCOUNT, USER;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SuccessRemovedMode> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<SuccessRemovedMode?> = arrayOfNulls(size)
        }
    }
}
