/*
 * Wraps a list of gas company records for parceling. writeToParcel writes the count followed by
 * each record's fields, and the creator reads the count and calls the record creator that many
 * times. The record layout is therefore defined by GasCompanyDataObjectApiModel.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class GasCompanyResponseApiModel(
    val data: List<GasCompanyDataObjectApiModel>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Size first, then each item written inline without its class name
        writeInt(data.size)
        for (item in data) {
            item.writeToParcel(this, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasCompanyResponseApiModel> = GasCompanyResponseApiModelCreator()
    }

    class GasCompanyResponseApiModelCreator : Parcelable.Creator<GasCompanyResponseApiModel> {
        override fun createFromParcel(source: Parcel): GasCompanyResponseApiModel = with(source) {
            // An empty list writes only 0, which reads back as an empty ArrayList. The count also
            // presizes the list before it is filled.
            val size = readInt()
            GasCompanyResponseApiModel(
                ArrayList<GasCompanyDataObjectApiModel>(size).apply {
                    for (i in 0 until size) {
                        add(GasCompanyDataObjectApiModel.CREATOR.createFromParcel(source))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GasCompanyResponseApiModel?> = arrayOfNulls(size)
    }
}
