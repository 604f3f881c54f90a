/*
 * Holds one company record and flattens it into a Parcel field by field. writeToParcel emits seven
 * strings, then internal_id as an int, then edrpou. OwnedCompanyDataObjectCreator reads the values
 * back by position in that exact order, so adding, removing or reordering a field means changing
 * both methods together.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class OwnedCompanyDataObjectApiModel (
    val name_ua: String,
    val name_ru: String,
    val phone: String,
    val email: String,
    val site: String,
    val company_type: String,
    val varname: String,
    val internal_id: Int,
    val edrpou: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OwnedCompanyDataObjectApiModel> = OwnedCompanyDataObjectCreator()
    }
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        //region generated code
        dest.writeString(name_ua)
        dest.writeString(name_ru)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(site)
        dest.writeString(company_type)
        dest.writeString(varname)
        // internal_id is the only int and sits between varname and edrpou, so the reader must call
        // readInt at this same position for the later string to line up.
        dest.writeInt(internal_id)
        dest.writeString(edrpou)
        //endregion
    }

    override fun describeContents() = 0

    internal class OwnedCompanyDataObjectCreator : Parcelable.Creator<OwnedCompanyDataObjectApiModel> {
        //region generated code
        override fun newArray(size: Int): Array<OwnedCompanyDataObjectApiModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): OwnedCompanyDataObjectApiModel {
            // Arguments are matched to constructor parameters purely by position. A null string
            // read from the parcel makes its !! throw NullPointerException.
            return OwnedCompanyDataObjectApiModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!
            )
        }
        //endregion
    }
}
