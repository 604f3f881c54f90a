/*
 * Holds the acronym, name and message used as the security-rules entry, and moves them through an
 * Android Parcel in a fixed order.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable

data class SecurityRules(
    val acronym: String,
    val name: String,
    val message: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecurityRules> {
        override fun createFromParcel(parcel: Parcel): SecurityRules {
            // Reads the three strings in the order writeToParcel writes them. Each !! makes a null
            // string in the parcel throw NullPointerException.
            return SecurityRules(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SecurityRules?> {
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
