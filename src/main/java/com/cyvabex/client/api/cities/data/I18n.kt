/*
 * Carries one language variant's name and optional Properties across a Parcel, writing the two
 * strings first and the nested Properties after them.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One language variant of a city's texts (CitiesDataObjectApiModel.i18n).
 */
data class I18n(
    val language_variant: String,
    val name: String,
    val properties: Properties?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(language_variant)
        out.writeString(name)
        // Writes 0 when Properties is absent and 1 followed by Properties' own fields when
        // present; the creator reads this flag first to decide whether to parse them.
        if (properties == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            properties.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<I18n> = object : Parcelable.Creator<I18n> {
            override fun createFromParcel(p0: Parcel) = I18n(
                p0.readString()!!,
                p0.readString()!!,
                if (p0.readInt() == 0) null else Properties.CREATOR.createFromParcel(p0)
            )

            override fun newArray(p0: Int): Array<I18n?> = arrayOfNulls(p0)
        }
    }
}
