/*
 * Holds one notification text translation and serializes it through a Parcel as three longs
 * followed by the name and description strings. TranslationCreator reads them back in the same
 * order to rebuild the object.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class Translation (
    val id: Long,
    val gas_language_id: Long,
    val gas_notification_id: Long,
    val name: String,
    val description: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Translation> = TranslationCreator()
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        //region generated code
        dest.writeLong(id)
        dest.writeLong(gas_language_id)
        dest.writeLong(gas_notification_id)
        dest.writeString(name)
        dest.writeString(description)
        //endregion
    }

    override fun describeContents() = 0

    internal class TranslationCreator : Parcelable.Creator<Translation> {
        //region generated code
        override fun newArray(size: Int): Array<Translation?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Translation {
            // The three readLong calls fill id, gas_language_id and gas_notification_id in
            // declaration order. Because all three are the same type, swapping two writes would
            // silently swap those ids instead of failing.
            return Translation(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!
            )
        }
        //endregion
    }
}
