/*
 * Carries the list of owned-company records through an Android Parcel. The list length goes first,
 * then each record writes itself. OwnedCompaniesResponseCreator reads the length and rebuilds
 * exactly that many records via OwnedCompanyDataObjectApiModel.CREATOR.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class OwnedCompaniesResponseApiModel(
    val data: List<OwnedCompanyDataObjectApiModel>,
    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OwnedCompaniesResponseApiModel> = OwnedCompaniesResponseCreator()
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        //region generated code
        dest.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(dest, flags)
        }
        //endregion
    }

    override fun describeContents() = 0

    internal class OwnedCompaniesResponseCreator : Parcelable.Creator<OwnedCompaniesResponseApiModel> {
        //region generated code
        override fun newArray(size: Int): Array<OwnedCompaniesResponseApiModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): OwnedCompaniesResponseApiModel {
            val size = source.readInt()
            val list = ArrayList<OwnedCompanyDataObjectApiModel>(size)
            // An empty list is written as size 0, so on reading this loop runs zero times and an
            // empty list is returned.
            for (i in 0 until size) {
                list.add(OwnedCompanyDataObjectApiModel.CREATOR.createFromParcel(source))
            }
            return OwnedCompaniesResponseApiModel(
                list
            )
        }
        //endregion
    }
}
