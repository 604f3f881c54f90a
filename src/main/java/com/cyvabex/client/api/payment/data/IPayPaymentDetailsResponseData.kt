/*
 * Parcelable holder for a payment description, a company name and optional payment info. Fields
 * are written in declaration order: two strings, then a 0/1 presence flag and, when the flag is 1,
 * the nested info's fields. The CREATOR reads them back in that same order, so reordering either
 * side misaligns every later value.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class IPayPaymentDetailsResponseData(val pmt_desc: String?, val company_name: String?, val pmt_info: IPayPaymentDetailsResponseDataInfo?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IPayPaymentDetailsResponseData> =
            object : Parcelable.Creator<IPayPaymentDetailsResponseData> {
                override fun createFromParcel(source: Parcel): IPayPaymentDetailsResponseData {
                    // Constructor arguments are evaluated left to right, which is what binds the
                    // first readString to pmt_desc and the second to company_name.
                    return IPayPaymentDetailsResponseData(
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else IPayPaymentDetailsResponseDataInfo.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<IPayPaymentDetailsResponseData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so the two nullable strings need no presence flag of their
        // own, unlike pmt_info.
        dest.writeString(pmt_desc)
        dest.writeString(company_name)
        if (pmt_info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pmt_info.writeToParcel(dest, flags)
        }
    }
}
