/*
 * Wraps an optional PaperBillStatusesObjectApiModel for Parcel transport. When the object is
 * present it writes 1 followed by the nested object's own parcel data, and when it is absent it
 * writes a single 0. Reading takes that flag back to decide whether to hand off to the nested
 * creator.
 */
package com.cyvabex.client.api.user.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PaperBillStatusesApiModel(var data: PaperBillStatusesObjectApiModel?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaperBillStatusesApiModel> = PaperBillStatusesApiModelCreator()
    }

    class PaperBillStatusesApiModelCreator : Parcelable.Creator<PaperBillStatusesApiModel> {
        override fun createFromParcel(parcel: Parcel): PaperBillStatusesApiModel {
            val data: PaperBillStatusesObjectApiModel?
            when(parcel.readInt()) {
                0 -> data = null
                else -> data = PaperBillStatusesObjectApiModel.CREATOR.createFromParcel(parcel)
            }
            return PaperBillStatusesApiModel(data)
        }

        override fun newArray(size: Int) = arrayOfNulls<PaperBillStatusesApiModel>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        when(data) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // The nested object writes its fields straight after the flag, so createFromParcel
                // must pass the parcel at that same position to the nested creator.
                data?.writeToParcel(out, flags)
            }
        }
    }
}
