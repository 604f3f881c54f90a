/*
 * Moves a gas company record between Android components as a Parcelable. writeToParcel emits three
 * ints and four strings in declaration order, and the nested creator reads them back in that same
 * order, so both must change together. GasCompanyResponseApiModel calls both methods directly to
 * nest records.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class GasCompanyDataObjectApiModel(
    val id: Int,
    val name: String,
    val gas_city_id: Int,
    val isAllowLegalRegister: Int,
    val edrpou: String,
    val company_type: String?,
    val external_id: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)                       // required Int
        writeString(name)
        writeInt(gas_city_id)
        writeInt(isAllowLegalRegister)
        writeString(edrpou)
        // The two nullable strings may be written as null. The creator reads them without the
        // not-null assertion that it applies to name and edrpou.
        writeString(company_type)
        writeString(external_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasCompanyDataObjectApiModel> = GasCompanyDataObjectApiModelCreator()
    }

    class GasCompanyDataObjectApiModelCreator : Parcelable.Creator<GasCompanyDataObjectApiModel> {
        override fun createFromParcel(source: Parcel): GasCompanyDataObjectApiModel = with(source) {
            GasCompanyDataObjectApiModel(
                readInt(),
                readString()!!,
                readInt(),
                readInt(),
                readString()!!,
                readString(),
                readString(),
            )
        }

        override fun newArray(size: Int): Array<GasCompanyDataObjectApiModel?> = arrayOfNulls(size)
    }
}
