/*
 * Holds three strings as a Parcelable; writeToParcel and createFromParcel use the same field
 * order, so the two must change together.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable

data class Tos(
    val acronym: String,
    val name: String,
    val message: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(acronym)
        writeString(name)
        writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tos> {
        /**
         * The non-null assertions match the fields, which are written as non-null Strings.
         */
        override fun createFromParcel(parcel: Parcel): Tos = Tos(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )
        override fun newArray(size: Int): Array<Tos?> = arrayOfNulls(size)
    }
}
