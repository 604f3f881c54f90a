/*
 * Carries one billing account's identity, address and status flags through an Android Parcel.
 * writeToParcel and createFromParcel must handle the fields in the same order: six strings, the
 * paper-bill flag, blocked, broken, rgc_city_id, then blocked_send_meterages. Each nullable
 * Boolean becomes a presence int, followed by a 0/1 value only when present, so a null takes one
 * int and a value takes two.
 */
package com.cyvabex.client.api.user.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class BillAccDataObjectApiModel(
    val account_id: String?,
    val account_no: String,
    val name: String,
    val full_name: String,
    val full_address: String,
    val city_name: String,
    var needGiveUpPaperBill: Boolean = true,
    var blocked: Boolean?,
    var broken: Boolean?,
    var rgc_city_id: String?,
    var blocked_send_meterages: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillAccDataObjectApiModel> = BillAccDataObjectApiModelCreator()
    }

    class BillAccDataObjectApiModelCreator : Parcelable.Creator<BillAccDataObjectApiModel> {
        override fun createFromParcel(parcel: Parcel): BillAccDataObjectApiModel {
            val account_id = parcel.readString()
            // These five strings are asserted with !!, so a parcel holding null at any of these
            // positions throws instead of building the object.
            val account_no = parcel.readString()!!
            val name = parcel.readString()!!
            val full_name = parcel.readString()!!
            val full_address = parcel.readString()!!
            val city_name = parcel.readString()!!
            // Any nonzero int reads as true, which matches the 1 written for true.
            val needGiveUpPaperBill = parcel.readInt() != 0
            // Nullable booleans are preceded by a presence flag
            val blockedNotFiltered = parcel.readInt()
            val blocked: Boolean?
            when(blockedNotFiltered) {
                // A zero presence flag means no value int follows, so nothing more is read for
                // this field; for example, the ints 1, 0 decode to false, while a lone 0 decodes
                // to null.
                0 -> blocked = null
                else -> blocked = (parcel.readInt() != 0)
            }
            val brokenNotFiltered = parcel.readInt()
            val broken: Boolean?
            when(brokenNotFiltered) {
                0 -> broken = null
                else -> broken = (parcel.readInt() != 0)
            }
            val rgc_city_id = parcel.readString()
            val blocked_send_meterages : Boolean?
            when(parcel.readInt()) {
                0 -> blocked_send_meterages = null
                else -> blocked_send_meterages = parcel.readInt() != 0
            }
            return BillAccDataObjectApiModel(
                account_id,
                account_no,
                name,
                full_name,
                full_address,
                city_name,
                needGiveUpPaperBill,
                blocked,
                broken,
                rgc_city_id,
                blocked_send_meterages
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BillAccDataObjectApiModel>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(account_id)
        out.writeString(account_no)
        out.writeString(name)
        out.writeString(full_name)
        out.writeString(full_address)
        out.writeString(city_name)
        // needGiveUpPaperBill is non-null, so it is written as one int with no presence flag,
        // unlike the three nullable Booleans.
        val needGiveUpPaperBillNum = if(needGiveUpPaperBill) 1 else 0
        out.writeInt(needGiveUpPaperBillNum)
        when(blocked) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // Inside this branch blocked is non-null, so the comparison yields 1 for true and
                // 0 for false.
                val blockedNum = if(blocked == true) 1 else 0
                out.writeInt(blockedNum)
            }
        }
        when(broken) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                val brokenNum = if(broken == true) 1 else 0
                out.writeInt(brokenNum)
            }
        }
        // rgc_city_id sits between broken and blocked_send_meterages, the same position
        // createFromParcel reads it from.
        out.writeString(rgc_city_id)
        when(blocked_send_meterages) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                val blockedNum = if(blocked_send_meterages == true) 1 else 0
                out.writeInt(blockedNum)
            }
        }
    }
}
