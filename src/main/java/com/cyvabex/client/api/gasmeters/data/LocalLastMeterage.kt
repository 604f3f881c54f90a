/*
 * Carries one locally recorded meterage (meter number, timestamp string, numeric value, channel)
 * and writes its four fields to a Parcel with no presence markers, since none of them is nullable.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class LocalLastMeterage(
    val meter_no : String,
    val created_at : String,
    val value : Double,
    val channel : String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.meter_no)
        out.writeString(this.created_at)
        out.writeDouble(this.value)
        out.writeString(this.channel)
    }

    companion object CREATOR : Parcelable.Creator<LocalLastMeterage> {
        override fun createFromParcel(source: Parcel): LocalLastMeterage {
            // Arguments are read in the write order string, string, double, string; reordering
            // either side would misalign every later read.
            return LocalLastMeterage(
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LocalLastMeterage?> {
            return arrayOfNulls(size)
        }
    }
}
