/*
 * Moves an account's details and balances through a Parcel by hand. writeToParcel and CREATOR form
 * a pair: 22 values are written and read by position, with no names or tags for the fields, so
 * adding, removing or reordering a field in one place without the other shifts every later read
 * and corrupts the object or makes a cast throw. Strings use writeString, nullable numbers and
 * booleans use writeValue, and LockedMonthInfo is written inline by its own writer and creator.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The account's details and balances (AccountInfoResponseApiModel.data); also handed to the
 * payments history screen as the "account_data" argument. Amounts the server sends as text stay
 * strings (saldo, price_main, prepayment_price).
 */
data class AccountInfoDataObjectApiModel(
    val type: String?,
    val full_address: String?,
    val first_name: String?,
    val last_name: String?,
    val middle_name: String?,
    val main_phone: String?,
    val mobile_phone: String?,
    val people_count: Int?,
    val square: String?,
    val eic_code: String?,
    val saldo: String?,
    val price_main: String?,
    val prepayment_price: String?,
    val is_use_undeground_storage: String?,
    val sum_tov: Double?,
    val sum_dist: Double?,
    val sum_cur_distr: Double?,
    val locked_month_info: LockedMonthInfo?,
    val is_external_gas_supplier: Boolean?,
    val is_alternative: Int?,
    val has_inconsistent_data: Boolean?,
    val is_electronic_bill: Int?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Strings carry their own null; the other nullable fields go through writeValue, and the
     * nested LockedMonthInfo after a 0/1 presence flag. The creator reads in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(full_address)
        writeString(first_name)
        writeString(last_name)
        writeString(middle_name)
        writeString(main_phone)
        writeString(mobile_phone)
        // writeValue stores a type tag before the value, so readValue can return either a boxed
        // Int or null; writeInt could not carry the null.
        writeValue(people_count)
        writeString(square)
        writeString(eic_code)
        writeString(saldo)
        writeString(price_main)
        writeString(prepayment_price)
        writeString(is_use_undeground_storage)
        writeValue(sum_tov)
        writeValue(sum_dist)
        writeValue(sum_cur_distr)
        // LockedMonthInfo writes its fields inline rather than through writeParcelable, so its
        // CREATOR must be called at this exact position in the read.
        if (locked_month_info == null) writeInt(0) else { writeInt(1); locked_month_info.writeToParcel(dest, flags) }
        writeValue(is_external_gas_supplier)
        writeValue(is_alternative)
        writeValue(has_inconsistent_data)
        writeValue(is_electronic_bill)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoDataObjectApiModel> = object : Parcelable.Creator<AccountInfoDataObjectApiModel> {
            override fun createFromParcel(source: Parcel): AccountInfoDataObjectApiModel = with(source) {
                // readValue needs a loader only for custom types; the boxed Int, Double and
                // Boolean values here are decoded from their type tags.
                val loader = AccountInfoDataObjectApiModel::class.java.classLoader
                // Arguments follow constructor order, which is the write order; each as cast
                // throws ClassCastException if the type tag at that position disagrees, for
                // example a Long where an Int is expected.
                AccountInfoDataObjectApiModel(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readValue(loader) as Int?,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readValue(loader) as Double?,
                    readValue(loader) as Double?,
                    readValue(loader) as Double?,
                    if (readInt() == 0) null else LockedMonthInfo.CREATOR.createFromParcel(this),
                    readValue(loader) as Boolean?,
                    readValue(loader) as Int?,
                    readValue(loader) as Boolean?,
                    readValue(loader) as Int?
                )
            }

            override fun newArray(size: Int): Array<AccountInfoDataObjectApiModel?> = arrayOfNulls(size)
        }
    }
}
