/*
 * Parcelable wrapper around one AccountInfoDataObjectApiModel; both directions go through that
 * model, so the wrapper writes no bytes of its own.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class AccountInfoResponseApiModel(
    val data: AccountInfoDataObjectApiModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoResponseApiModel> =
            object : Parcelable.Creator<AccountInfoResponseApiModel> {
                override fun createFromParcel(parcel: Parcel): AccountInfoResponseApiModel =
                    AccountInfoResponseApiModel(
                        AccountInfoDataObjectApiModel.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<AccountInfoResponseApiModel?> =
                    arrayOfNulls(size)
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This must stay the only write, because createFromParcel passes the parcel straight to
        // the inner CREATOR, which reads from the current position.
        data.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0
}
