/*
 * Describes one meterage entry in which every field is nullable, and round-trips it through a
 * Parcel. Strings go straight through writeString, which can carry null, while the nullable Double
 * and Boolean values each get an int presence marker before the payload. createFromParcel reads in
 * the same order, so any field added must be written and read at the same position.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class MeteragesData(
    val meter_no : String?,
    val created_at : String?,
    val value : Double?,
    val value_source : String?,
    val value_varname : String?,
    val delta : Double?,
    val is_verified : Boolean?,
    val account_no : String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.meter_no)
        out.writeString(this.created_at)
        // Nullable numbers and flags are preceded by a 0/1 presence marker
        if(this.value == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(this.value)
        }
        out.writeString(this.value_source)
        out.writeString(this.value_varname)
        if(this.delta == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(this.delta)
        }
        if(this.is_verified == null) out.writeInt(0) else {
            out.writeInt(1)
            // The Boolean is stored as an int after its marker, so true becomes the pair 1,1,
            // false becomes 1,0 and null the single 0.
            out.writeInt(if(this.is_verified) 1 else 0)
        }
        out.writeString(this.account_no)

    }

    companion object CREATOR : Parcelable.Creator<MeteragesData> {
        override fun createFromParcel(source: Parcel): MeteragesData {
            return MeteragesData(
                source.readString(),
                source.readString(),
                if(source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                source.readString(),
                if(source.readInt() == 0) null else source.readDouble(),
                if(source.readInt() == 0) null else source.readInt() != 0,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<MeteragesData?> {
            return arrayOfNulls(size)
        }
    }
}
