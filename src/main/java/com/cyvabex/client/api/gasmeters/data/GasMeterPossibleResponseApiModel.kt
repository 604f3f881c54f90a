/*
 * Pairs a send-permission object with an outer status code. It writes the nested object inline,
 * with no null marker or length, followed by the int.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class GasMeterPossibleResponseApiModel (
    val data: GasMeterPossibleDataObjectApiModel,
    val status_code: Int
) : Parcelable { override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This call must come before the int, because createFromParcel reads the nested object
        // first and then the trailing value. The nested object carries its own separate
        // status_code.
        data.writeToParcel(dest, flags)
        dest.writeInt(status_code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasMeterPossibleResponseApiModel> = GasMeterPossibleResponseCreator()
    }

    class GasMeterPossibleResponseCreator : Parcelable.Creator<GasMeterPossibleResponseApiModel> {
        override fun createFromParcel(parcel: Parcel): GasMeterPossibleResponseApiModel {
            return GasMeterPossibleResponseApiModel(
                GasMeterPossibleDataObjectApiModel.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<GasMeterPossibleResponseApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
