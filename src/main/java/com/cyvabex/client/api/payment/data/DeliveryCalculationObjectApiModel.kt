/*
 * Carries three string fields and converts them to and from an Android Parcel. writeToParcel
 * writes the fields in declaration order, and CREATOR reads them back in that same order, so the
 * two must always change together.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class DeliveryCalculationObjectApiModel(
    val saldo_distribution : String,
    val price_distribution : String,
    val annual_consumption : String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryCalculationObjectApiModel> = object : Parcelable.Creator<DeliveryCalculationObjectApiModel> {
            override fun createFromParcel(parcel: Parcel): DeliveryCalculationObjectApiModel {
                // Each readString result is forced non-null with !!, so a parcel that holds a null
                // string at any of these positions throws instead of building the object.
                return DeliveryCalculationObjectApiModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
            }


            override fun newArray(size: Int): Array<DeliveryCalculationObjectApiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(saldo_distribution)
        out.writeString(price_distribution)
        out.writeString(annual_consumption)
    }
}
