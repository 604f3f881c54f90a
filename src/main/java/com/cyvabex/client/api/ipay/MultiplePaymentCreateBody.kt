/*
 * Holds the body of a multiple-payment create request and flattens it to an Android Parcel and
 * back. writeToParcel and the nested creator must handle fields in the same order: invoice,
 * msisdn, token, array length, then each TransactionDetail inline. Equality and hashing compare
 * the transactions array element by element rather than by reference.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

data class MultiplePaymentCreateBody(
    val invoice: Long,
    val msisdn: String?,
    val token: String,
    val transactions: Array<TransactionDetail>
) : IPayRequestBody {
    override fun describeContents() = 0x0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(invoice)
        out.writeString(msisdn)
        out.writeString(token)
        // The length prefix lets the creator size the array before reading; for example, 2 is
        // followed by two TransactionDetail records, read back in order.
        out.writeInt(transactions.size)
        transactions.forEach { it.writeToParcel(out, flags) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MultiplePaymentCreateBody

        if (invoice != other.invoice) return false
        if (msisdn != other.msisdn) return false
        if (token != other.token) return false
        // contentEquals is needed because the generated data-class equals would compare only the
        // array references.
        if (!transactions.contentEquals(other.transactions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = invoice.hashCode()
        result = 31 * result + (msisdn?.hashCode() ?: 0)
        result = 31 * result + token.hashCode()
        result = 31 * result + transactions.contentHashCode()
        return result
    }

    override fun toString() =
        "MultiplePaymentCreateBody(invoice=$invoice, msisdn=$msisdn, token=$token, transactions=${transactions.contentToString()})"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiplePaymentCreateBody> = MultiplePaymentCreateBodyCreator()
    }

    class MultiplePaymentCreateBodyCreator : Parcelable.Creator<MultiplePaymentCreateBody> {
        /**
         * A null token in the parcel makes the !! throw NullPointerException, while msisdn may
         * come back null.
         */
        override fun createFromParcel(`in`: Parcel) = MultiplePaymentCreateBody(
            `in`.readLong(),
            `in`.readString(),
            `in`.readString()!!,
            Array(`in`.readInt()) { TransactionDetail.CREATOR.createFromParcel(`in`) }
        )

        override fun newArray(size: Int) = arrayOfNulls<MultiplePaymentCreateBody?>(size)
    }
}
