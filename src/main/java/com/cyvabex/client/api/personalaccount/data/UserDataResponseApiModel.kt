/*
 * Wraps a single user data object for Parcel transfer. Writing and reading are both handed to
 * UserDataObjectApiModel, with no length or marker written around it.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable

data class UserDataResponseApiModel (
    val data: UserDataObjectApiModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDataResponseApiModel> = UserDataResponseCreator()
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        //region generated code
        data.writeToParcel(dest, flags)
        //endregion
    }

    override fun describeContents() = 0

    internal class UserDataResponseCreator : Parcelable.Creator<UserDataResponseApiModel> {
        //region generated code
        override fun newArray(size: Int): Array<UserDataResponseApiModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): UserDataResponseApiModel {
            // The nested object's CREATOR reads from the current parcel position, so it must
            // consume exactly what its writeToParcel emitted.
            return UserDataResponseApiModel(
                UserDataObjectApiModel.CREATOR.createFromParcel(source)
            )
        }
        //endregion
    }
}
