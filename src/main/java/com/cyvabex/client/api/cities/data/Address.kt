/*
 * Parcels an address as three strings written in field order (acronym, name, message) and read
 * back in that same order.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable

data class Address(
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
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }

    class AddressCreator : Parcelable.Creator<Address> {
        /**
         * Only message may be null: writeString stores its null and readString returns it
         * unchanged, while the first two reads use !! and throw if they come back null.
         */
        override fun createFromParcel(p0: Parcel): Address? {
            return Address(
                p0.readString()!!,
                p0.readString()!!,
                p0.readString()
            )
        }

        override fun newArray(p0: Int): Array<Address?> {
            return arrayOfNulls(p0)
        }
    }
}
