/*
 * Two history modes that can cross a Parcel: each constant is written as its name and read back
 * with valueOf. A null string on read fails the non-null assertion, and an unknown name makes
 * valueOf throw.
 */
package com.cyvabex.client.ui.history

import android.os.Parcel
import android.os.Parcelable

enum class HistoryMode : Parcelable {
    INDICATOR_STANDARD,
    INDICATOR_MODEM;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryMode> = object : Parcelable.Creator<HistoryMode> {
            override fun createFromParcel(parcel: Parcel): HistoryMode {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<HistoryMode?> = arrayOfNulls(size)
        }
    }
}
