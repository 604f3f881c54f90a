/*
 * Holds one invoice's numeric and text values and lets Android pass them between components as a
 * Parcelable. writeToParcel writes the ten fields in declaration order. The nested creator
 * rebuilds the object by reading them back in that same order. The companion exposes that creator
 * as the static CREATOR field that Android looks up.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class InvoiceDataObjectApiModel (
    val distr_calc_current_month: Double,
    val distr_sum_to_pay_right: Double,
    val distr_saldo_current: Double,
    val gas_sum2_2: Double,
    val gas_r20: Double,
    val gas_r21: String,
    val gas_r22: Double,
    val gas_r23: Double,
    val gas_r24: Double,
    val gas_r25: Double
): Parcelable {
    override fun describeContents() = 0

    /**
     * The order and type of each write must match the reads in createFromParcel exactly. Parcel
     * stores values by position, so swapping two doubles would silently exchange their values, and
     * moving gas_r21 would misalign every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(distr_calc_current_month)
        out.writeDouble(distr_sum_to_pay_right)
        out.writeDouble(distr_saldo_current)
        out.writeDouble(gas_sum2_2)
        out.writeDouble(gas_r20)
        out.writeString(gas_r21)
        out.writeDouble(gas_r22)
        out.writeDouble(gas_r23)
        out.writeDouble(gas_r24)
        out.writeDouble(gas_r25)
    }

    class  InvoiceDataObjectCreator: Parcelable.Creator<InvoiceDataObjectApiModel>{
        override fun createFromParcel(parcel: Parcel): InvoiceDataObjectApiModel {
            return InvoiceDataObjectApiModel(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<InvoiceDataObjectApiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceDataObjectApiModel> =
                InvoiceDataObjectCreator()
    }
}
