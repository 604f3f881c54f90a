/*
 * Describes one payment target: an acc string, invoice and smchid numbers, and a nested
 * PaymentInfoAccount. Parcelling writes the three scalar fields and then the account inline, with
 * no null marker. The creator therefore reads the account by calling PaymentInfoAccount.CREATOR
 * directly at that position.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

data class PaymentInfo(
    val acc: String,
    val invoice: Long,
    val smchid: Long,
    val account: PaymentInfoAccount
) : Parcelable {
    override fun describeContents() = 0x0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(acc)
        out.writeLong(invoice)
        out.writeLong(smchid)
        // The account's three strings follow right after smchid, and the reader depends on this
        // position.
        account.writeToParcel(out, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentInfo) return false

        if (acc != other.acc) return false
        if (invoice != other.invoice) return false
        if (smchid != other.smchid) return false
        if (account != other.account) return false

        return true
    }

    override fun hashCode(): Int {
        var result = acc.hashCode()
        result = 31 * result + invoice.hashCode()
        result = 31 * result + smchid.hashCode()
        result = 31 * result + account.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInfo> = PaymentInfoCreator()
    }

    class PaymentInfoCreator : Parcelable.Creator<PaymentInfo> {
        /**
         * A null acc string in the parcel throws NullPointerException at the !!.
         */
        override fun createFromParcel(`in`: Parcel) =
            PaymentInfo(`in`.readString()!!, `in`.readLong(), `in`.readLong(), PaymentInfoAccount.CREATOR.createFromParcel(`in`))

        override fun newArray(size: Int) = arrayOfNulls<PaymentInfo?>(size)
    }
}
