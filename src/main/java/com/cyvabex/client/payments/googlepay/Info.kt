/*
 * Holds the card network and card details of a Google Pay payment method and parcels them as two
 * strings, written and read back in the same order.
 */
package com.cyvabex.client.payments.googlepay

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains the card network and details.
 */
data class Info(
    val cardNetwork: String?,
    val cardDetails: String?
) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }
        
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Parcel.writeString accepts null and readString returns it as null, so no presence
            // flag is needed for these fields.
            out.writeString(this.cardNetwork)
            out.writeString(this.cardDetails)
        }
        
        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel) =
                Info(
                    parcel.readString(),
                    parcel.readString()
                )
            
            override fun newArray(size: Int) = arrayOfNulls<Info>(size)
        }
}
