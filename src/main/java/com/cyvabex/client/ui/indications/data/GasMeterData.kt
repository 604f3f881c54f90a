/*
 * Holds one gas meter for the list screen. It carries the meter's API data, optional last-read,
 * possible, history and remote data, and two flags, the expanded state and the meterage-sending
 * block. Parcelable is written by hand, so writeToParcel and createFromParcel must handle the same
 * fields in the same order, because the parcel stores values by position, not by name.
 */
package com.cyvabex.client.ui.indications.data

import android.os.Parcel
import android.os.Parcelable
import com.cyvabex.client.api.gasmeters.data.GasHistoryReadsResponseApiModel
import com.cyvabex.client.api.gasmeters.data.GasMeterDataObjectApiModel
import com.cyvabex.client.api.gasmeters.data.GasMeterPossibleDataObjectApiModel
import com.cyvabex.client.api.gasmeters.data.LastGasMeterReadDataObjectApiModel
import com.cyvabex.client.api.gasmeters.data.RemoteMeteragesResponseApiModel

data class GasMeterData(
    var meterData: GasMeterDataObjectApiModel,
    var lastReadData: LastGasMeterReadDataObjectApiModel? = null,
    var possibleData: GasMeterPossibleDataObjectApiModel? = null,
    var historyData: GasHistoryReadsResponseApiModel? = null,
    var remoteData: RemoteMeteragesResponseApiModel? = null,

    var isExpanded: Boolean = false,
    var blockedSendMeterages: Boolean = false
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * writeParcelable accepts null, so the four optional models can be written as they are and
     * read back as nullable types.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(meterData, flags)
        out.writeParcelable(lastReadData, flags)
        out.writeParcelable(possibleData, flags)
        out.writeParcelable(historyData, flags)
        out.writeParcelable(remoteData, flags)
        // Both flags are stored as ints, 1 or 0, and reading turns any nonzero int back into true.
        out.writeInt(if (isExpanded) 1 else 0)
        out.writeInt(if (blockedSendMeterages) 1 else 0)
    }

    /**
     * Naming the companion CREATOR gives Android the static CREATOR field it looks up when it
     * rebuilds this class from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<GasMeterData> {
        override fun createFromParcel(parcel: Parcel) = GasMeterData(
            (parcel.readParcelable(GasMeterData::class.java.classLoader) as GasMeterDataObjectApiModel),
            (parcel.readParcelable(GasMeterData::class.java.classLoader) as LastGasMeterReadDataObjectApiModel?),
            (parcel.readParcelable(GasMeterData::class.java.classLoader) as GasMeterPossibleDataObjectApiModel?),
            (parcel.readParcelable(GasMeterData::class.java.classLoader) as GasHistoryReadsResponseApiModel?),
            (parcel.readParcelable(GasMeterData::class.java.classLoader) as RemoteMeteragesResponseApiModel?),
            isExpanded = parcel.readInt() != 0,
            blockedSendMeterages = parcel.readInt() != 0,
        )

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<GasMeterData?> = arrayOfNulls(size)
    }
}
