/*
 * Carries one company account's max_date_supply, edrpou, saldo and account_company across Android
 * Parcels, and writeToParcel and CREATOR.createFromParcel must agree on field order.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class AccountCompanySaldoDataObjectApiModel(
    val max_date_supply: Date,
    val edrpou: String,
    val saldo: Double,
    val account_company: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountCompanySaldoDataObjectApiModel> =
            object : Parcelable.Creator<AccountCompanySaldoDataObjectApiModel> {
                // Reads the fields back in exactly the order writeToParcel wrote them;
                // readString()!! throws NullPointerException if a null string was read, and the
                // Date comes back through Java serialization.
                override fun createFromParcel(parcel: Parcel): AccountCompanySaldoDataObjectApiModel =
                    AccountCompanySaldoDataObjectApiModel(
                        parcel.readSerializable() as Date,
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<AccountCompanySaldoDataObjectApiModel?> =
                    arrayOfNulls(size)
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order is the parcel layout: date, edrpou, saldo, account_company.
        dest.writeSerializable(max_date_supply)
        dest.writeString(edrpou)
        dest.writeDouble(saldo)
        dest.writeString(account_company)
    }

    override fun describeContents(): Int = 0
}
