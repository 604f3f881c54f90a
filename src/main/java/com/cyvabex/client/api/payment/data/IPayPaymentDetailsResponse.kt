/*
 * Parcelable wrapper around optional payment details data. A null payload is encoded as a single
 * int 0, and a present one as int 1 followed by the payload's own fields. createFromParcel reads
 * that flag before deciding whether to invoke the nested CREATOR.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class IPayPaymentDetailsResponse(val data: IPayPaymentDetailsResponseData?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IPayPaymentDetailsResponse> =
            object : Parcelable.Creator<IPayPaymentDetailsResponse> {
                override fun createFromParcel(source: Parcel): IPayPaymentDetailsResponse {
                    // The flag must be read first, because reading nested data after a 0 would
                    // consume bytes that belong to whatever follows in the parcel.
                    return IPayPaymentDetailsResponse(if (source.readInt() == 0) null else IPayPaymentDetailsResponseData.CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int): Array<IPayPaymentDetailsResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }
}
