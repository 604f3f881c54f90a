/*
 * Wraps one callback status object for parcelling, with writing and reading both delegated to the
 * inner object.
 */
package com.cyvabex.client.api.callback.data

import android.os.Parcel
import android.os.Parcelable

data class CallbackStatusApiModel(
    val data: CallbackStatusObjectApiModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallbackStatusApiModel> = CallbackStatusApiModelCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Nothing is written before the inner object's fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    class CallbackStatusApiModelCreator : Parcelable.Creator<CallbackStatusApiModel> {
        /**
         * The read starts directly at the inner object's fields, with no header to skip, matching
         * writeToParcel.
         */
        override fun createFromParcel(source: Parcel): CallbackStatusApiModel? =
            CallbackStatusApiModel(
                CallbackStatusObjectApiModel.CREATOR.createFromParcel(source)
            )

        override fun newArray(p0: Int): Array<CallbackStatusApiModel?> {
            return arrayOfNulls(p0)
        }
    }
}
