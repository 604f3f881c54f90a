/*
 * Wraps a single invoice object and parcels it by delegation: writing emits only the inner
 * object's fields, and reading rebuilds the inner object through its CREATOR before wrapping it.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class InvoiceDataResponseApiModel (
    val data: InvoiceDataObjectApiModel
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No header is written for the wrapper, so the parcel layout is identical to that of a
        // bare InvoiceDataObjectApiModel.
        data.writeToParcel(out, flags)
    }

    class InvoiceDataResponseCreator: Parcelable.Creator<InvoiceDataResponseApiModel>{
        override fun createFromParcel(parcel: Parcel): InvoiceDataResponseApiModel {
            return InvoiceDataResponseApiModel(
                    InvoiceDataObjectApiModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InvoiceDataResponseApiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceDataResponseApiModel> =
                InvoiceDataResponseCreator()
    }
}
