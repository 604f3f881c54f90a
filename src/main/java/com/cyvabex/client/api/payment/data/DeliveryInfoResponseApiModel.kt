/*
 * Wraps a single DeliveryInfoApiModel and parcels it with no header of its own, so writing and
 * reading both depend entirely on the inner model.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class DeliveryInfoResponseApiModel(
    val data : DeliveryInfoApiModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryInfoResponseApiModel> = object : Parcelable.Creator<DeliveryInfoResponseApiModel> {
            override fun createFromParcel(parcel: Parcel): DeliveryInfoResponseApiModel {
                // The parcel cursor must sit at the start of the inner fields, because anything
                // written before them would shift every later read.
                return DeliveryInfoResponseApiModel(
                    DeliveryInfoApiModel.CREATOR.createFromParcel(parcel))
            }


            override fun newArray(size: Int): Array<DeliveryInfoResponseApiModel?> {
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
