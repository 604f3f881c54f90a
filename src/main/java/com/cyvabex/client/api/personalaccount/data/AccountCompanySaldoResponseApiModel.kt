/*
 * Wraps a single AccountCompanySaldoDataObjectApiModel as a Parcelable by handing both directions
 * to it, so the parcel layout is exactly the inner object's layout with no extra header.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class AccountCompanySaldoResponseApiModel(
    val data: AccountCompanySaldoDataObjectApiModel
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountCompanySaldoResponseApiModel> =
            object : Parcelable.Creator<AccountCompanySaldoResponseApiModel> {
                override fun createFromParcel(parcel: Parcel): AccountCompanySaldoResponseApiModel =
                    AccountCompanySaldoResponseApiModel(
                        AccountCompanySaldoDataObjectApiModel.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<AccountCompanySaldoResponseApiModel?> =
                    arrayOfNulls(size)
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest,flags)
    }

    override fun describeContents(): Int = 0
}
