/*
 * Carries four string fields describing a consumption limit and its prices across Android Parcels.
 * writeToParcel and the nested creator handle the fields in one fixed order.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class ConsumptionLimit(
    val limit: String,
    val price_before_limit: String,
    val price_after_limit: String,
    val single_price: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order must match the read order in createFromParcel. Swapping two lines here would
     * silently swap the values on the reading side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(limit)
        writeString(price_before_limit)
        writeString(price_after_limit)
        writeString(single_price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsumptionLimit> = ConsumptionLimitCreator()
    }

    class ConsumptionLimitCreator : Parcelable.Creator<ConsumptionLimit> {
        override fun createFromParcel(source: Parcel): ConsumptionLimit = with(source) {
            ConsumptionLimit(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ConsumptionLimit?> = arrayOfNulls(size)
    }
}
