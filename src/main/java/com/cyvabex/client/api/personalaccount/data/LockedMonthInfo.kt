/*
 * Parcels three required strings for a locked month and its gas and delivery values. They are
 * written and read in the same fixed order.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class LockedMonthInfo(
    val locked_month: String,
    val gas: String,
    val delivery: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(locked_month)
        writeString(gas)
        writeString(delivery)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LockedMonthInfo> = LockedMonthInfoCreator()
    }

    class LockedMonthInfoCreator : Parcelable.Creator<LockedMonthInfo> {
        /**
         * Each read asserts non-null, so a Parcel holding null at any of the three positions makes
         * this throw NullPointerException.
         */
        override fun createFromParcel(source: Parcel): LockedMonthInfo = with(source) {
            LockedMonthInfo(
                readString()!!,
                readString()!!,
                readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LockedMonthInfo?> = arrayOfNulls(size)
    }
}
