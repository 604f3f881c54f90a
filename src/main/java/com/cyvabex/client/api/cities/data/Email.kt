/*
 * Keeps an acronym, a name and an optional message and moves them through a Parcel by hand, in one
 * fixed order.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable

data class Email(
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
        val CREATOR: Parcelable.Creator<Email> = object : Parcelable.Creator<Email> {
            // Reads in the order written; a null acronym or name coming from the parcel throws at
            // the !!.
            override fun createFromParcel(p0: Parcel) = Email(p0.readString()!!, p0.readString()!!, p0.readString())

            override fun newArray(p0: Int): Array<Email?> = arrayOfNulls(p0)
        }
    }
}
