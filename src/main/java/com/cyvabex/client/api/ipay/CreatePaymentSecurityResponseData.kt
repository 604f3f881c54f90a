package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

/**
 * The security_data block of a created payment. The app reads none of its fields, so none are
 * kept and it parcels to nothing.
 */
class CreatePaymentSecurityResponseData : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatePaymentSecurityResponseData> = object : Parcelable.Creator<CreatePaymentSecurityResponseData> {
            override fun createFromParcel(parcel: Parcel) = CreatePaymentSecurityResponseData()

            override fun newArray(size: Int) = arrayOfNulls<CreatePaymentSecurityResponseData?>(size)
        }
    }
}
