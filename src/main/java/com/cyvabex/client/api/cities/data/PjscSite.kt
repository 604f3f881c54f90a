/*
 * Carries three required strings and copies them to and from an Android Parcel in one fixed order.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable

data class PjscSite(
    val acronym: String,
    val name: String,
    val message: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PjscSite> {
        override fun createFromParcel(parcel: Parcel): PjscSite {
            // Every field is non-null, so each read uses !! and a null string in the parcel throws
            // NullPointerException. The read order must mirror writeToParcel.
            return PjscSite(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PjscSite?> {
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
