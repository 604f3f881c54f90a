/*
 * Holds an optional count and encodes it in a Parcel as a presence flag, followed by the value
 * only when one exists.
 */
package com.cyvabex.client.api.user.data

import android.os.Parcel
import android.os.Parcelable

data class WithoutElectronicBill(var count: Int?) : Parcelable {
    /**
     * The flag is read first, and only a nonzero flag triggers the second read, so null
     * round-trips as one int (0) and a count of 5 as two ints (1, 5).
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether count is present
        val count = this.count
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WithoutElectronicBill> {
        override fun createFromParcel(parcel: Parcel): WithoutElectronicBill {
            return WithoutElectronicBill(parcel)
        }

        override fun newArray(size: Int): Array<WithoutElectronicBill?> {
            return arrayOfNulls(size)
        }
    }
}
