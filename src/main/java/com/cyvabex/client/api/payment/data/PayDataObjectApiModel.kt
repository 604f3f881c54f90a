/*
 * Carries one URL string as a Parcelable; the single field is written as a string and read back by
 * the nested creator exposed through CREATOR.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class PayDataObjectApiModel (
    val pay_url: String
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pay_url)
    }

    class  PayDataObjectCreator: Parcelable.Creator<PayDataObjectApiModel>{
        override fun createFromParcel(parcel: Parcel): PayDataObjectApiModel {
            // The !! throws NullPointerException if the parcel holds a null string at this
            // position, since pay_url cannot be null.
            return PayDataObjectApiModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PayDataObjectApiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayDataObjectApiModel> =
                PayDataObjectCreator()
    }
}
