/*
 * Holds account holder details that Gson maps from the JSON keys in the SerializedName annotations
 * rather than from the property names. The details are parcelled as three strings.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentInfoAccount(
    @SerializedName("LS")
    val accountNo: String,
    @SerializedName("FIO")
    val fullName: String,
    @SerializedName("ADRESS")
    val adress: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes accountNo, fullName and adress in that order, and the creator reads them back by
     * position alone.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountNo)
        dest.writeString(fullName)
        dest.writeString(adress)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInfoAccount> = PaymentInfoAccountCreator()
    }

    class PaymentInfoAccountCreator : Parcelable.Creator<PaymentInfoAccount> {
        /**
         * All three strings are required; any null read from the parcel throws at its !!.
         */
        override fun createFromParcel(`in`: Parcel): PaymentInfoAccount {
            return PaymentInfoAccount(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentInfoAccount?> {
            return arrayOfNulls(size)
        }
    }
}
