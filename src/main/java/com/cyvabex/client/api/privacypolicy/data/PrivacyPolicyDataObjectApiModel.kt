/*
 * Holds one privacy policy record and lets it travel through an Android Parcel. writeToParcel
 * writes the nine fields in declaration order as ints and strings, and the nested creator reads
 * them back in that same order. The two sequences must be changed together, or later fields would
 * be read from the wrong positions. The companion CREATOR is what the Parcelable contract looks
 * up.
 */
package com.cyvabex.client.api.privacypolicy.data

import android.os.Parcel
import android.os.Parcelable

data class PrivacyPolicyDataObjectApiModel(
        val id: Int,
        val type: String,
        val version: String,
        val created_at: String,
        val modified_at: String,
        val isActive: Int,
        val languageId: Int,
        val name: String,
        val content: String
) : Parcelable {

    override fun describeContents() : Int {
        return 0
    }

    class PrivacyPolicyDataObjectCreator : Parcelable.Creator<PrivacyPolicyDataObjectApiModel> {
        /**
         * Reads in exactly the order writeToParcel wrote. Each !! throws a NullPointerException if
         * readString yields null, because every string property here is non-null.
         */
        override fun createFromParcel(parcel: Parcel) : PrivacyPolicyDataObjectApiModel =
                PrivacyPolicyDataObjectApiModel(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!
                )

        override fun newArray(size: Int) : Array<PrivacyPolicyDataObjectApiModel?> =
                arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(type)
        out.writeString(version)
        out.writeString(created_at)
        out.writeString(modified_at)
        out.writeInt(isActive)
        out.writeInt(languageId)
        out.writeString(name)
        out.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyPolicyDataObjectApiModel> = PrivacyPolicyDataObjectCreator()
    }
}
