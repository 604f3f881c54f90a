/*
 * Wraps the payment id for an invoice request and parcels it as a single long, read back by
 * CREATOR.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Body of the GET_INVOICE request: the iPay id of the payment whose invoice (PDF) is wanted.
 */
data class GetPaymentInvoiceRequestData(@SerializedName("pmt_id") val iPayPaymentId: Long) : IPayRequestBody {

    /**
     * Builds the full request: action GET_INVOICE, a field-less IPayAuthModel and this object as
     * the body; Gson names the id pmt_id when it serializes this class.
     */
    fun generateIPayRequest() = IPayRequest(IPayRequestDataObject(IPayAction.GET_INVOICE, IPayAuthModel(), this))

    override fun writeToParcel(out: Parcel, flags: Int) { out.writeLong(iPayPaymentId) }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetPaymentInvoiceRequestData> = object : Parcelable.Creator<GetPaymentInvoiceRequestData> {
            override fun createFromParcel(parcel: Parcel) = GetPaymentInvoiceRequestData(parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<GetPaymentInvoiceRequestData?>(size)
        }
    }
}
