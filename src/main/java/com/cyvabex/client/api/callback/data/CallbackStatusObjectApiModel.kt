/*
 * Parcels a callback status as two strings, id and then message, and rebuilds it by reading them
 * back in that same order.
 */
package com.cyvabex.client.api.callback.data

import android.os.Parcel
import android.os.Parcelable

data class CallbackStatusObjectApiModel(
    val id: String,
    val message: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallbackStatusObjectApiModel> =
            CallbackStatusObjectCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(message)
    }

    class CallbackStatusObjectCreator : Parcelable.Creator<CallbackStatusObjectApiModel> {
        /**
         * Both constructor parameters are non-null, so if either readString returns null the !!
         * throws NullPointerException instead of building a model; swapping the read order would
         * silently exchange id and message.
         */
        override fun createFromParcel(source: Parcel): CallbackStatusObjectApiModel? =
            CallbackStatusObjectApiModel(
                source.readString()!!,
                source.readString()!!,
            )

        override fun newArray(p0: Int): Array<CallbackStatusObjectApiModel?> {
            return arrayOfNulls(p0)
        }
    }
}
