/*
 * Keeps three required strings, writes them to an Android Parcel and rebuilds them from it in
 * matching order.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable

data class Site(
    val acronym: String,
    val name: String,
    val message: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Site> {
        override fun createFromParcel(parcel: Parcel): Site {
            // Each readString must line up with the writeString calls below. A null read fails at
            // its !! check.
            return Site(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Site?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(acronym)
            writeString(name)
            writeString(message)
        }
    }
}
