/*
 * Holds a meter number, a message and two optional meterage records, and writes them to a Parcel
 * in a fixed order that createFromParcel reads back field by field. The two strings come first,
 * then each optional record behind an int presence marker.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class LastGasMeterReadDataObjectApiModel(
    val meter_no : String,
    val messages : String,
    val billingLastMeterage : BillingLastMeterage?,
    val localLastMeterage : LocalLastMeterage?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.meter_no)
        out.writeString(this.messages)
        // A leading 0/1 flag marks whether each optional meterage follows
        if(this.billingLastMeterage == null) out.writeInt(0) else {
            out.writeInt(1)
            this.billingLastMeterage.writeToParcel(out, flags)
        }
        // Written after the billing record, so the reader must consume the billing marker and any
        // billing bytes before it reaches this marker.
        if(this.localLastMeterage == null) out.writeInt(0) else {
            out.writeInt(1)
            this.localLastMeterage.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LastGasMeterReadDataObjectApiModel> {
        override fun createFromParcel(source: Parcel): LastGasMeterReadDataObjectApiModel {
            return LastGasMeterReadDataObjectApiModel(
                source.readString()!!,
                source.readString()!!,
                if(source.readInt() == 0) null else BillingLastMeterage.CREATOR.createFromParcel(source),
                if(source.readInt() == 0) null else LocalLastMeterage.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<LastGasMeterReadDataObjectApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
