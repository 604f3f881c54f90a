/*
 * Parcels an account number together with an optional integer electronic-bill value. The string
 * goes first, then the integer behind a presence flag, and createFromParcel reads them back in
 * that order.
 */
package com.cyvabex.client.api.user.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Detailed(var account_no: String?, var is_electronic_bill: Int?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Detailed> = DetailedCreator()
    }

    class DetailedCreator : Parcelable.Creator<Detailed> {
        override fun createFromParcel(parcel: Parcel): Detailed {
            val account_no = parcel.readString()
            val is_electronic_bill : Int?
            when(parcel.readInt()) {
                0 -> is_electronic_bill = null
                else -> is_electronic_bill = parcel.readInt()
            }
            return Detailed(account_no, is_electronic_bill)
        }

        override fun newArray(size: Int) = arrayOfNulls<Detailed>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(account_no)
        when(is_electronic_bill) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(is_electronic_bill!!)
            }
        }
    }
}
