/*
 * Holds an acronym, a name and an optional message, parcelled by hand as three strings in a fixed
 * order.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable

data class License(
    val acronym: String,
    val name: String,
    val message: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(acronym)
        out.writeString(name)
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<License> = object : Parcelable.Creator<License> {
            // Reads back in the same order as written; the !! makes a null acronym or name in the
            // parcel throw NullPointerException.
            override fun createFromParcel(p0: Parcel) = License(p0.readString()!!, p0.readString()!!, p0.readString())

            override fun newArray(p0: Int): Array<License?> = arrayOfNulls(p0)
        }
    }
}
