/*
 * Holds an account number and four optional strings and parcels them field by field. Only
 * account_no is required: it is read with !!, while the other four are read as nullable strings,
 * so a null written by writeToParcel comes back as null.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class DeliveryInfoApiModel(
    val account_no: String,
    val saldo_distribution: String?,
    val price_distribution: String?,
    val annual_consumption: String?,
    val saldo_distribution_debt: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryInfoApiModel> = object : Parcelable.Creator<DeliveryInfoApiModel> {
            override fun createFromParcel(parcel: Parcel): DeliveryInfoApiModel {
                return DeliveryInfoApiModel(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }


            override fun newArray(size: Int): Array<DeliveryInfoApiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: the account number first,
     * then the four optional fields in declared order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(account_no)
        out.writeString(saldo_distribution)
        out.writeString(price_distribution)
        out.writeString(annual_consumption)
        out.writeString(saldo_distribution_debt)
    }

}
