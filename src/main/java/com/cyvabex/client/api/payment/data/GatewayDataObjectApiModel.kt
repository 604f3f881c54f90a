/*
 * Parcels a payment gateway: id, name and description are written one by one, then the seven
 * numeric limit and fee fields go into a single int array.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One payment gateway (GatewayResponseApiModel.data). The app shows it by name ("iPay",
 * "Google Pay") and pays through its id; the other fields are the gateway's limits and fees.
 */
data class GatewayDataObjectApiModel(
    val id: Int,
    val name: String,
    val description: String,
    val is_active: Int,
    val sort: Int,
    val min_amount: Int,
    val max_amount: Int,
    val fee_percent: Int,
    val fee_min: Int,
    val fee_fixed: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(description)
        // The array order is is_active, sort, min_amount, max_amount, fee_percent, fee_min,
        // fee_fixed, and the creator unpacks indices 0 to 6, so any new field must go in both
        // places at the same position.
        dest.writeIntArray(intArrayOf(is_active, sort, min_amount, max_amount, fee_percent, fee_min, fee_fixed))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GatewayDataObjectApiModel> = object : Parcelable.Creator<GatewayDataObjectApiModel> {
            override fun createFromParcel(source: Parcel): GatewayDataObjectApiModel {
                val id = source.readInt()
                val name = source.readString()!!
                val description = source.readString()!!
                // createIntArray reads the length that writeIntArray stored first; an array
                // shorter than seven would make the indexing below throw.
                val n = source.createIntArray()!!
                return GatewayDataObjectApiModel(id, name, description, n[0], n[1], n[2], n[3], n[4], n[5], n[6])
            }

            override fun newArray(size: Int): Array<GatewayDataObjectApiModel?> = arrayOfNulls(size)
        }
    }
}
