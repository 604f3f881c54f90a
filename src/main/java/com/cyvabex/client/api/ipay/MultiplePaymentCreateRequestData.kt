/*
 * Carries the input for a multiple-payment request and converts it into an IPayRequest with the
 * CREATE_MULTIPLE_PAYMENT action, a default IPayAuthModel and a MultiplePaymentCreateBody. In that
 * conversion, invoiceInCopeks becomes the body's invoice and phoneNumber its msisdn. The
 * Base64-encoded Google Pay token becomes its token, and the same transactions array is passed on.
 * The class is also Parcelable; its parcel layout starts with the token, unlike the body's, so
 * each creator can only read what its own writeToParcel wrote.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

import java.nio.charset.Charset

data class MultiplePaymentCreateRequestData(
    val googlePayToken: String,
    val invoiceInCopeks: Long,
    val phoneNumber: String?,
    val transactions: Array<TransactionDetail>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(googlePayToken)
        out.writeLong(invoiceInCopeks)
        out.writeString(phoneNumber)
        // The count goes before the items; with an empty array only 0 is written, and the creator
        // builds an empty array from it.
        out.writeInt(transactions.size)
        transactions.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents() = 0x0

    // The Google Pay token is sent Base64-encoded with line breaks stripped.
    fun generateIPayRequest() = IPayRequest(
            IPayRequestDataObject(
                    IPayAction.CREATE_MULTIPLE_PAYMENT,
                    IPayAuthModel(),
                    MultiplePaymentCreateBody(
                            invoiceInCopeks,
                            phoneNumber,
                            String(Base64.encode(googlePayToken.toByteArray(Charset.defaultCharset()), Base64.DEFAULT), Charset.defaultCharset()).replace("\n", ""),
                            transactions
                    )
            )
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MultiplePaymentCreateRequestData

        if (googlePayToken != other.googlePayToken) return false
        if (invoiceInCopeks != other.invoiceInCopeks) return false
        if (phoneNumber != other.phoneNumber) return false
        // Arrays are compared element by element, and hashCode below uses contentHashCode so equal
        // objects also hash alike.
        if (!transactions.contentEquals(other.transactions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = googlePayToken.hashCode()
        result = 31 * result + invoiceInCopeks.hashCode()
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + transactions.contentHashCode()
        return result
    }

    override fun toString() =
        "MultiplePaymentCreateRequestData(googlePayToken=$googlePayToken, invoiceInCopeks=$invoiceInCopeks, phoneNumber=$phoneNumber, transactions=${transactions.contentToString()})"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiplePaymentCreateRequestData> = MultiplePaymentCreateRequestDataCreator()
    }

    class MultiplePaymentCreateRequestDataCreator : Parcelable.Creator<MultiplePaymentCreateRequestData> {
        override fun createFromParcel(`in`: Parcel) = MultiplePaymentCreateRequestData(
            `in`.readString()!!,
            `in`.readLong(),
            `in`.readString(),
            Array(`in`.readInt()) { TransactionDetail.CREATOR.createFromParcel(`in`) }
        )

        override fun newArray(size: Int) = arrayOfNulls<MultiplePaymentCreateRequestData?>(size)
    }
}
