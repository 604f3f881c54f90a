/*
 * Parcels a notification whose fields are all optional. Nullable primitives and the translations
 * list are each preceded by an int flag, 1 for present and 0 for null. Nullable strings rely on
 * writeString and readString carrying null themselves. Translations are nested through
 * Translation's own writeToParcel and CREATOR.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class NotificationsApiModel(
    val id: Long? = null,
    val is_active: Int? = null,
    val created_at: String? = null,
    val modified_at: String? = null,
    val active_from: String? = null,
    val active_to: String? = null,
    val translations: List<Translation>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeLong has no null form, so the flag tells the reader whether a value follows. For
        // example, id = 42 writes 1 then 42, while id = null writes only 0.
        if (id != null) {
            writeInt(1)
            writeLong(id)
        } else {
            writeInt(0)
        }
        if (is_active != null) {
            writeInt(1)
            writeInt(is_active)
        } else {
            writeInt(0)
        }

        writeString(created_at)
        writeString(modified_at)
        writeString(active_from)
        writeString(active_to)

        if (translations != null) {
            writeInt(1)
            writeInt(translations.size)
            for (translation in translations) {
                translation.writeToParcel(this, flags)
            }
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationsApiModel> = NotificationsApiModelCreator()
    }

    class NotificationsApiModelCreator : Parcelable.Creator<NotificationsApiModel> {
        override fun createFromParcel(source: Parcel): NotificationsApiModel = with(source) {
            // The argument order here is the read order, so it must stay aligned with
            // writeToParcel even though named arguments would allow reordering.
            NotificationsApiModel(
                id = if (readInt() != 0) readLong() else null,
                is_active = if (readInt() != 0) readInt() else null,
                created_at = readString(),
                modified_at = readString(),
                active_from = readString(),
                active_to = readString(),
                if (readInt() != 0) {
                    val size = readInt()
                    ArrayList<Translation>(size).apply {
                        for (i in 0 until size) {
                            add(Translation.CREATOR.createFromParcel(source))
                        }
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<NotificationsApiModel?> = arrayOfNulls(size)
    }
}
