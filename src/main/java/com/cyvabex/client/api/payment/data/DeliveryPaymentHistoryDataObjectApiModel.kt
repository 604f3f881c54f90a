/*
 * Holds one payment history entry, made of an Int id, a creation string, a Double value and an
 * optional payment type, and converts it to and from a Parcel.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class DeliveryPaymentHistoryDataObjectApiModel(
    val id : Int,
    val created_at : String,
    val value : Double,
    val payment_type: String?
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPaymentHistoryDataObjectApiModel> = object : Parcelable.Creator<DeliveryPaymentHistoryDataObjectApiModel> {
            override fun createFromParcel(parcel: Parcel): DeliveryPaymentHistoryDataObjectApiModel {
                // The typed reads follow the write order: readInt, readString, readDouble,
                // readString. created_at is forced non-null, while payment_type may come back
                // null. Reading with a different type or in a different order would misalign every
                // later field.
                return DeliveryPaymentHistoryDataObjectApiModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString())
            }


            override fun newArray(size: Int): Array<DeliveryPaymentHistoryDataObjectApiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(created_at)
        out.writeDouble(value)
        out.writeString(payment_type)
    }
}
