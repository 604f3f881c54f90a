/*
 * Describes the payment method inside a Google Pay response and parcels it for nesting in
 * GooglePayResponse. The two strings go first, then Info and then TokenizationData, each behind an
 * int flag of 0 for null or 1 for present.
 */
package com.cyvabex.client.payments.googlepay

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains the method for payment.
 */
data class PaymentMethodData(
    val type: String?,
    val description: String?,
    val info: Info?,
    val tokenizationData: TokenizationData?
) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }
        
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type)
            out.writeString(description)
            // Nested objects are written inline after their flag, so their strings follow directly
            // in this same parcel.
            if (info == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                info.writeToParcel(out, flags)
            }
            if (tokenizationData == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                tokenizationData.writeToParcel(out, flags)
            }
        }
        
        companion object CREATOR : Parcelable.Creator<PaymentMethodData> {
            /**
             * The reads mirror writeToParcel: two strings, then the flag and Info, then the flag
             * and TokenizationData. The Info and TokenizationData creators continue reading from
             * the current parcel position.
             */
            override fun createFromParcel(parcel: Parcel) =
                PaymentMethodData(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Info.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        TokenizationData.createFromParcel(parcel)
                    }
                )
            
            override fun newArray(size: Int) = arrayOfNulls<PaymentMethodData>(size)
        }
}
