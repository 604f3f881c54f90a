/*
 * Carries one city record through an Android Parcel. writeToParcel writes two ints, six strings,
 * then the i18n entries as a count followed by each entry, and the creator reads them back in
 * exactly that order. Adding, removing or reordering a field therefore means changing both methods
 * together.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable

data class CitiesDataObjectApiModel(
    val id: Int,
    val rgc_city_id: Int,
    val parent_gas_city_id: String?,
    val language_variant: String,
    val name: String,
    val pjsc_name: String,
    val region_name: String,
    val edrpo: String,
    val i18n: List<I18n>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CitiesDataObjectApiModel> = CitiesDataObjectCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(rgc_city_id)
        // This is the only string allowed to be null, so it is the only one read back without !!.
        out.writeString(parent_gas_city_id)
        out.writeString(language_variant)
        out.writeString(name)
        out.writeString(pjsc_name)
        out.writeString(region_name)
        out.writeString(edrpo)
        // The size comes before the entries so the reader can loop a known number of times; an
        // empty list writes 0 and reads back as an empty list.
        out.writeInt(i18n.size)
        for (item in i18n) {
            item.writeToParcel(out, flags)
        }
    }

    class CitiesDataObjectCreator : Parcelable.Creator<CitiesDataObjectApiModel> {
        override fun createFromParcel(p0: Parcel): CitiesDataObjectApiModel? {
            val id = p0.readInt()
            val rgcCityId = p0.readInt()
            val parentGasCityId = p0.readString()
            // From here on, each string was non-null when written, so a null here means the read
            // has drifted out of step with writeToParcel, and !! throws.
            val languageVariant = p0.readString()!!
            val name = p0.readString()!!
            val pjscName = p0.readString()!!
            val regionName = p0.readString()!!
            val edrpo = p0.readString()!!
            val size = p0.readInt()
            // The list is presized to the count just read; each entry is rebuilt by I18n's own
            // creator, which defines that entry's layout.
            val list = ArrayList<I18n>(size)
            for (i in 0 until size) {
                list.add(I18n.CREATOR.createFromParcel(p0))
            }
            return CitiesDataObjectApiModel(
                id,
                rgcCityId,
                parentGasCityId,
                languageVariant,
                name,
                pjscName,
                regionName,
                edrpo,
                list
            )
        }

        override fun newArray(p0: Int): Array<CitiesDataObjectApiModel?> {
            return arrayOfNulls(p0)
        }
    }
}
