/*
 * Wraps a PayDataObjectApiModel and parcels it by delegation, so the parcel contains exactly the
 * inner object's single URL string and nothing from the wrapper.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class PayResponseApiModel (
    val data: PayDataObjectApiModel
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    class PayResponseCreator: Parcelable.Creator<PayResponseApiModel>{
        override fun createFromParcel(parcel: Parcel): PayResponseApiModel {
            // Reading must go through the inner CREATOR because writeToParcel wrote the inner
            // object's fields directly, with no wrapper data to skip.
            return PayResponseApiModel(
                    PayDataObjectApiModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PayResponseApiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayResponseApiModel> =
                PayResponseCreator()
    }

}
