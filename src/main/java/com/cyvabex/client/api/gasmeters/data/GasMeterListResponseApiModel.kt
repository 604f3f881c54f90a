/*
 * Wraps a list of gas meter records for Parcel transport. It writes the item count and then each
 * record inline, and it rebuilds the list by reading that count and calling the item Creator that
 * many times.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class GasMeterListResponseApiModel(
    val data: List<GasMeterDataObjectApiModel>
) : Parcelable { override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size-prefixed list, items written without null markers
        dest.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasMeterListResponseApiModel> = GasMeterListResponseCreator()
    }

    class GasMeterListResponseCreator : Parcelable.Creator<GasMeterListResponseApiModel> {
        override fun newArray(size: Int): Array<GasMeterListResponseApiModel?> { return arrayOfNulls(size) }
        override fun createFromParcel(parcel: Parcel): GasMeterListResponseApiModel {
            // A written count of 2 makes the loop read exactly two records. A count of 0 gives an
            // empty list and reads nothing more.
            val size = parcel.readInt()
            val data = ArrayList<GasMeterDataObjectApiModel>(size)
            for (i in 0 until size) {
                data.add(GasMeterDataObjectApiModel.CREATOR.createFromParcel(parcel))
            }
            return GasMeterListResponseApiModel(
                data
            )
        }
    }
}
