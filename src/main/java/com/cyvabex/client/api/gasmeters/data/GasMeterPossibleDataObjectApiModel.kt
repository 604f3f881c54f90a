/*
 * Describes whether a reading may be sent for one meter, with a message, a status code and three
 * lists of related meterages, and packs it into a Parcel. The scalar fields go first, then the
 * three lists in a fixed order, each as a count followed by its items inline. The Creator mirrors
 * that order exactly, so a change to one list's position or encoding must be made in both methods.
 */
package com.cyvabex.client.api.gasmeters.data

import android.os.Parcel
import android.os.Parcelable

data class GasMeterPossibleDataObjectApiModel (
    val meter_no: String,
    val send_allowed: Boolean,
    val messages: String,
    val status_code: Int,
    val blocking_meterages: List<MeteragesData>,
    val today_meterages: List<MeteragesData>,
    val meterages_in_progress: List<LocalLastMeterage>
) : Parcelable { override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(meter_no)
        // The flag is stored as an int because the read side decodes it with != 0. Writing 1 or 0
        // keeps the round trip exact.
        dest.writeInt(if (send_allowed) 1 else 0)
        dest.writeString(messages)
        dest.writeInt(status_code)
        // Each list is size-prefixed, items written without null markers
        dest.writeInt(blocking_meterages.size)
        for (item in blocking_meterages) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(today_meterages.size)
        for (item in today_meterages) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(meterages_in_progress.size)
        for (item in meterages_in_progress) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasMeterPossibleDataObjectApiModel> = GasMeterPossibleDataObjectCreator()
    }

    class GasMeterPossibleDataObjectCreator : Parcelable.Creator<GasMeterPossibleDataObjectApiModel> {
        override fun createFromParcel(parcel: Parcel): GasMeterPossibleDataObjectApiModel {
            val meterNo = parcel.readString()!!
            // Any nonzero int decodes to true, not just 1.
            val sendAllowed = parcel.readInt() != 0
            val messages = parcel.readString()!!
            val statusCode = parcel.readInt()
            // Each count is read right before its own items. For example, with blocking=1, today=0
            // and inProgress=2, the stream after statusCode is: 1, one record, 0, 2, two records.
            val blockingSize = parcel.readInt()
            val blockingMeterages = ArrayList<MeteragesData>(blockingSize)
            for (i in 0 until blockingSize) {
                blockingMeterages.add(MeteragesData.CREATOR.createFromParcel(parcel))
            }
            val todaySize = parcel.readInt()
            val todayMeterages = ArrayList<MeteragesData>(todaySize)
            for (i in 0 until todaySize) {
                todayMeterages.add(MeteragesData.CREATOR.createFromParcel(parcel))
            }
            val inProgressSize = parcel.readInt()
            val meteragesInProgress = ArrayList<LocalLastMeterage>(inProgressSize)
            // These records come last, so any leftover or missing bytes from an earlier list's
            // items would land here.
            for (i in 0 until inProgressSize) {
                meteragesInProgress.add(LocalLastMeterage.CREATOR.createFromParcel(parcel))
            }
            return GasMeterPossibleDataObjectApiModel(
                meterNo,
                sendAllowed,
                messages,
                statusCode,
                blockingMeterages,
                todayMeterages,
                meteragesInProgress
            )
        }
        override fun newArray(size: Int): Array<GasMeterPossibleDataObjectApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
