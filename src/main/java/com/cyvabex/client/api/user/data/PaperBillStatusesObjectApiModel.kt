/*
 * Serializes the bill-delivery status model into an Android Parcel and rebuilds it by reading
 * fields back in the same order. Each nullable field is preceded by a 0/1 presence flag. The list
 * is preceded by its element count. The nested WithoutElectronicBill and Detailed values go
 * through their own writeToParcel and CREATOR.
 */
package com.cyvabex.client.api.user.data

import android.os.Parcel
import android.os.Parcelable

data class PaperBillStatusesObjectApiModel(
    var is_electronic_bill_on_all_accounts: Int?,
    var without_electronic_bill: WithoutElectronicBill?,
    var detailed: List<Detailed>
) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaperBillStatusesObjectApiModel> {
            override fun createFromParcel(`in`: Parcel): PaperBillStatusesObjectApiModel {
                // The reads must mirror writeToParcel exactly: a flag then the Int, a flag then
                // the nested object, then a count followed by that many Detailed items. For
                // example, a null Int, a null nested object and an empty list consume just the
                // three ints 0, 0, 0.
                return PaperBillStatusesObjectApiModel(
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    if (`in`.readInt() == 0) null else WithoutElectronicBill.CREATOR.createFromParcel(`in`),
                    ArrayList<Detailed>().apply { repeat(`in`.readInt()) { add(Detailed.CREATOR.createFromParcel(`in`)) } }
                )
            }

            override fun newArray(size: Int): Array<PaperBillStatusesObjectApiModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marks null; otherwise a 1 is written first, so the reader knows whether a second int
        // follows.
        if (is_electronic_bill_on_all_accounts == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(is_electronic_bill_on_all_accounts!!)
        }

        if (without_electronic_bill == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            without_electronic_bill!!.writeToParcel(dest, flags)
        }

        // The size goes first so createFromParcel knows how many Detailed entries to read back.
        dest.writeInt(detailed.size)
        detailed.forEach { it.writeToParcel(dest, flags) }
    }
}
