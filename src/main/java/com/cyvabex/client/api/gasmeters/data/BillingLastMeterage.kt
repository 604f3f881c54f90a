/*
 * Holds a meter reading as a Parcelable, writing each field in declaration order and rebuilding it
 * in that same order through CREATOR.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class BillingLastMeterage(
    val meter_no: String,
    val created_at: Date,
    val value: Double,
    val value_source: String?,
    val delta: Double,
    val is_verified: Boolean,
    val account_no: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(meter_no)
        // Parcel has no Date method, so the date goes as a Serializable and is cast back on read.
        parcel.writeSerializable(created_at)
        parcel.writeDouble(value)
        parcel.writeString(value_source)
        parcel.writeDouble(delta)
        // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (is_verified) 1 else 0)
        parcel.writeString(account_no)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BillingLastMeterage> {
        /**
         * Only meter_no is asserted non-null; value_source and account_no may come back null.
         */
        override fun createFromParcel(parcel: Parcel): BillingLastMeterage = BillingLastMeterage(
            parcel.readString()!!,
            parcel.readSerializable() as Date,
            parcel.readDouble(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<BillingLastMeterage?> = arrayOfNulls(size)
    }
}
