/*
 * Carries a user profile across a Parcel as an int id followed by eight nullable strings.
 * createFromParcel passes its reads positionally to the constructor, so the writes in
 * writeToParcel must follow the constructor's parameter order exactly. Swapping two writes would
 * silently swap those two fields on the receiving side without any error.
 */
package com.cyvabex.client.api.user.data

import android.os.Parcel
import android.os.Parcelable

data class UserProfileDataObjectApiModel(
    val id: Int,
    var email: String?,
    var logon_name: String?,
    var logon_phone: String?,
    var payment_mobile_phone: String?,
    var first_name: String?,
    var last_name: String?,
    var middle_name: String?,
    var profile_picture: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfileDataObjectApiModel> {
            override fun createFromParcel(`in`: Parcel): UserProfileDataObjectApiModel {
                // The id is read first, then the eight strings in constructor order from email
                // through profile_picture.
                return UserProfileDataObjectApiModel(`in`.readInt(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<UserProfileDataObjectApiModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)

        // writeString accepts null, so absent profile fields round-trip as null without a separate
        // presence flag.
        dest.writeString(email)
        dest.writeString(logon_name)
        dest.writeString(logon_phone)
        dest.writeString(payment_mobile_phone)
        dest.writeString(first_name)
        dest.writeString(last_name)
        dest.writeString(middle_name)
        dest.writeString(profile_picture)
    }
}
