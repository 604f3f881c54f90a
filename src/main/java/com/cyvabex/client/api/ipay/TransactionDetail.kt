/*
 * Represents one transaction in a multiple-payment request, with a description and the PaymentInfo
 * it pays. Its parcel record is invoice, smch_id and desc, followed by the full PaymentInfo
 * record. That record itself ends with the account's three strings. As a result, one
 * TransactionDetail takes two longs and a string, then a string, two longs and three strings.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

data class TransactionDetail(
    val invoice: Long,
    val smch_id: Long,
    val desc: String,
    val info: PaymentInfo
) : Parcelable {
    override fun describeContents() = 0x0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(invoice)
        out.writeLong(smch_id)
        out.writeString(desc)
        // PaymentInfo is written inline, so the creator must call PaymentInfo.CREATOR right after
        // reading desc.
        info.writeToParcel(out, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionDetail) return false

        if (invoice != other.invoice) return false
        if (smch_id != other.smch_id) return false
        if (desc != other.desc) return false
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = invoice.hashCode()
        result = 31 * result + smch_id.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + info.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionDetail> = TransactionDetailCreator()
    }

    class TransactionDetailCreator : Parcelable.Creator<TransactionDetail> {
        /**
         * A null desc, or any null string inside the nested records, throws NullPointerException
         * at the !!.
         */
        override fun createFromParcel(`in`: Parcel) =
            TransactionDetail(`in`.readLong(), `in`.readLong(), `in`.readString()!!, PaymentInfo.CREATOR.createFromParcel(`in`))

        override fun newArray(size: Int) = arrayOfNulls<TransactionDetail?>(size)
    }
}
