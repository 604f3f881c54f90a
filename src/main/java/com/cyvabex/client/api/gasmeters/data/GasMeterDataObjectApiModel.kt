/*
 * Holds one gas meter's readings and verification state and flattens it into a Parcel as a fixed
 * sequence of strings, doubles and ints in declaration order. The Creator reads the same fields by
 * position, so reordering, adding or removing a field on only one side shifts every later read.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class GasMeterDataObjectApiModel (
    val account_no : String = "",
    val meter_no : String,
    val value : Double,
    val value_real : Double,
    val is_on_verify : Int,
    val date_to_verify_next : String,
    val modem : Int
) : Parcelable { override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(account_no)
        dest.writeString(meter_no)
        dest.writeDouble(value)
        dest.writeDouble(value_real)
        dest.writeInt(is_on_verify)
        dest.writeString(date_to_verify_next)
        dest.writeInt(modem)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasMeterDataObjectApiModel> = GasMeterDataObjectCreator()
    }

    class GasMeterDataObjectCreator : Parcelable.Creator<GasMeterDataObjectApiModel> {
        /**
         * Kotlin evaluates these arguments left to right, which keeps each read aligned with its
         * matching write. Any null string read at a string slot throws.
         */
        override fun createFromParcel(parcel: Parcel): GasMeterDataObjectApiModel {
            return GasMeterDataObjectApiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<GasMeterDataObjectApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
