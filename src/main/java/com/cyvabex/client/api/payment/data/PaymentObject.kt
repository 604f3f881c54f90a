/*
 * Defines two constants, gas and delivery, and makes each one Parcelable by storing its name
 * string and resolving it back with valueOf.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

enum class PaymentObject: Parcelable  {
    gas,
    delivery;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class PaymentObjectCreator: Parcelable.Creator<PaymentObject> {
        override fun createFromParcel(parcel: Parcel): PaymentObject {
            // valueOf throws IllegalArgumentException for a name that matches no constant, so
            // renaming a constant breaks reading parcels written under the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentObject?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentObject> =
                PaymentObjectCreator()
    }

}
