/*
 * Holds the tokenization type and token string of a Google Pay payment method and parcels them as
 * two nullable strings inside PaymentMethodData.
 */
package com.cyvabex.client.payments.googlepay

import android.os.Parcel
import android.os.Parcelable

data class TokenizationData(
    val type: String?,
    val token: String?
) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }
        
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.type)
            out.writeString(this.token)
        }
        
        companion object CREATOR : Parcelable.Creator<TokenizationData> {
            /**
             * Reads type and then token, matching the write order; a null string written by
             * writeToParcel comes back as null.
             */
            override fun createFromParcel(parcel: Parcel) =
                TokenizationData(
                    parcel.readString(),
                    parcel.readString()
                )
            
            override fun newArray(size: Int) = arrayOfNulls<TokenizationData>(size)
        }
}
