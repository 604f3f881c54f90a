/*
 * Wraps one calculation object and parcels it by handing off to that object's own write and read,
 * with nothing added, so the wrapper's parcel layout is exactly the inner object's layout.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class DeliveryCalculationResponseApiModel(
    val data : DeliveryCalculationObjectApiModel
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryCalculationResponseApiModel> = object : Parcelable.Creator<DeliveryCalculationResponseApiModel> {
            override fun createFromParcel(parcel: Parcel): DeliveryCalculationResponseApiModel {
                // Reads the inner fields from the current parcel position, which matches
                // writeToParcel because it writes only data.
                return DeliveryCalculationResponseApiModel(
                    DeliveryCalculationObjectApiModel.CREATOR.createFromParcel(parcel))
            }


            override fun newArray(size: Int): Array<DeliveryCalculationResponseApiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

}
