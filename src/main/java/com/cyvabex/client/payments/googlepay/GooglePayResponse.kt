/*
 * Carries the Google Pay result as a Parcelable so it can travel in a Bundle or Intent. It nests
 * PaymentMethodData, which in turn nests Info and TokenizationData. Each nullable field is written
 * behind an int flag, 0 for null and 1 for present, and createFromParcel reads everything back in
 * the same order.
 */
package com.cyvabex.client.payments.googlepay

import android.os.Parcel
import android.os.Parcelable

/**
 * Payment information returned by Google Pay.
 */
data class GooglePayResponse(
    val apiVersion: Int?,
    val apiVersionMinor: Int?,
    val paymentMethodData: PaymentMethodData?
) : Parcelable {
        /**
         * Fields are written in constructor order, so apiVersion 2, apiVersionMinor 0 and no
         * payment data produce the ints 1, 2, 1, 0, 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (apiVersion == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(apiVersion)
            }
            if (apiVersionMinor == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(apiVersionMinor)
            }
            if (paymentMethodData == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                paymentMethodData.writeToParcel(out, flags)
            }
        }
        
        override fun describeContents(): Int {
            return 0
        }
        
        companion object CREATOR : Parcelable.Creator<GooglePayResponse> {
            /**
             * Each readInt consumes a presence flag before the value it guards. These reads must
             * stay in the order writeToParcel used, or every later value is misread.
             */
            override fun createFromParcel(parcel: Parcel) =
                GooglePayResponse(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        PaymentMethodData.createFromParcel(parcel)
                    }
                )
            
            override fun newArray(size: Int) = arrayOfNulls<GooglePayResponse>(size)
        }
}
