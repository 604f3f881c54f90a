/*
 * Holds three string fields and copies them into an Android Parcel and back, always in the same
 * fixed order. Only message may be null.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable

data class PjscPhones(
    val acronym: String,
    val name: String,
    val message: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PjscPhones> {
        override fun createFromParcel(parcel: Parcel): PjscPhones {
            // Reads acronym, name and message in the order writeToParcel wrote them. The first two
            // throw NullPointerException at the !! if the parcel holds a null string, while
            // message may come back null.
            return PjscPhones(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PjscPhones?> {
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
