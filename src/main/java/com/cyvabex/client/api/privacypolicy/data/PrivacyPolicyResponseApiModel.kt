/*
 * Wraps a single privacy policy record and parcels it by delegation. writeToParcel lets the inner
 * record write its own fields, and the creator reads them back through the inner record's CREATOR.
 * No extra header or marker is written, so this wrapper's parcel layout is identical to the inner
 * record's.
 */
package com.cyvabex.client.api.privacypolicy.data

import android.os.Parcel
import android.os.Parcelable

data class PrivacyPolicyResponseApiModel(
        val data: PrivacyPolicyDataObjectApiModel
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class PrivacyPolicyResponseCreator : Parcelable.Creator<PrivacyPolicyResponseApiModel> {
        override fun createFromParcel(parcel: Parcel) : PrivacyPolicyResponseApiModel =
                PrivacyPolicyResponseApiModel(
                        PrivacyPolicyDataObjectApiModel.CREATOR.createFromParcel(parcel)
                )

        override fun newArray(size: Int) : Array<PrivacyPolicyResponseApiModel?> =
                arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyPolicyResponseApiModel> = PrivacyPolicyResponseCreator()
    }
}
