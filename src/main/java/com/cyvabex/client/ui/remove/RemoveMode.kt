/*
 * Lists three removal modes and makes them Parcelable by writing each constant's name as a string
 * and rebuilding it with valueOf.
 */
package com.cyvabex.client.ui.remove

import android.os.Parcel
import android.os.Parcelable

enum class RemoveMode : Parcelable {
    PERSONAL_ACCOUNT, LOGIN, USER;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoveMode> {
            // Throws if the parcel holds a null string or a name matching no constant.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<RemoveMode?> = arrayOfNulls(size)
        }
    }
}
