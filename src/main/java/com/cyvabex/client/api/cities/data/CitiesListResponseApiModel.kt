/*
 * Parcels a list of city records as an int count followed by each record, and rebuilds the list by
 * reading the count and then that many records in order. Each record's layout comes from
 * CitiesDataObjectApiModel's own writeToParcel and creator.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable

data class CitiesListResponseApiModel(
    val data: List<CitiesDataObjectApiModel>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CitiesListResponseApiModel> = CitiesListResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(out, flags)
        }
    }

    class CitiesListResponseCreator : Parcelable.Creator<CitiesListResponseApiModel> {
        override fun createFromParcel(p0: Parcel): CitiesListResponseApiModel? {
            // The count must be read before any record. An empty list gives 0, so the loop never
            // runs and an empty response comes back.
            val size = p0.readInt()
            val list = ArrayList<CitiesDataObjectApiModel>(size)
            for (i in 0 until size) {
                list.add(CitiesDataObjectApiModel.CREATOR.createFromParcel(p0))
            }
            return CitiesListResponseApiModel(list)
        }

        override fun newArray(p0: Int): Array<CitiesListResponseApiModel?> {
            return arrayOfNulls(p0)
        }
    }
}
