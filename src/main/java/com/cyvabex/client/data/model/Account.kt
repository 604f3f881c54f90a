/*
 * Holds a user's account record and flattens it into an Android Parcel so it can pass between
 * components. writeToParcel writes the fields in a fixed order, and AccountCreator, reached
 * through CREATOR, reads them back in that same order. Adding, removing or reordering a field on
 * one side but not the other shifts every later value.
 */
package com.cyvabex.client.data.model

import android.os.Parcel
import android.os.Parcelable

data class Account(
        val id: Int = 0,
        var email: String,
        var phone: String?,
        var name: String?,
        var isActive: Boolean = false,
        var deviceID: String,
        var sessionId: String?,
        var activeAccount: String?,
        var activeAccountName: String?,
        var profilePicture: String?,
        var firstName: String?,
        var lastName: String?,
        var middleName: String?,
        var paymentMobilePhone: String?,
        var account_id: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(email)
        out.writeString(phone)
        out.writeString(name)
        // The flag is written as an int, 1 or 0, and read back as true for any nonzero value.
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(deviceID)
        out.writeString(sessionId)
        out.writeString(activeAccount)
        out.writeString(activeAccountName)
        out.writeString(profilePicture)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(middleName)
        out.writeString(paymentMobilePhone)
        out.writeString(account_id)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class AccountCreator : Parcelable.Creator<Account> {
        /**
         * email, deviceID and account_id are cast to non-null String, so a null read for any of
         * them throws.
         */
        override fun createFromParcel(parcel: Parcel) = Account(
                id = parcel.readInt(),
                email = parcel.readString() as String,
                phone = parcel.readString(),
                name = parcel.readString(),
                isActive = parcel.readInt() != 0,
                deviceID = parcel.readString() as String,
                sessionId = parcel.readString(),
                activeAccount = parcel.readString(),
                activeAccountName = parcel.readString(),
                profilePicture = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                middleName = parcel.readString(),
                paymentMobilePhone = parcel.readString(),
                account_id = parcel.readString() as String
        )

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = AccountCreator()
    }
}
