package com.cyvabex.client.ui.personaldata

import android.os.Parcel
import android.os.Parcelable

/**
 * What the personal data screen is opened for: REGISTRATION collects the names of a new user,
 * PROFILE edits the names of the signed-in one.
 */
enum class PersonalDataMode : Parcelable {
    REGISTRATION,
    PROFILE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    class PersonalDataModeCreator : Parcelable.Creator<PersonalDataMode> {
        override fun createFromParcel(parcel: Parcel): PersonalDataMode = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PersonalDataMode?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalDataMode> = PersonalDataModeCreator()
    }
}
