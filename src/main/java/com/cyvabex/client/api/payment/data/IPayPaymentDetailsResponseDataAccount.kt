/*
 * Parcelable record of three nullable strings that forms the innermost level of the payment
 * details tree. writeToParcel and createFromParcel handle the strings in the same fixed order
 * without flags, because Parcel's string calls carry null themselves.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class IPayPaymentDetailsResponseDataAccount(val LS: String?, val FIO: String?, val ADRESS: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IPayPaymentDetailsResponseDataAccount> =
            object : Parcelable.Creator<IPayPaymentDetailsResponseDataAccount> {
                override fun createFromParcel(source: Parcel): IPayPaymentDetailsResponseDataAccount {
                    // Arguments are evaluated left to right, so the three reads map to LS, FIO and
                    // ADRESS in the same order as writeToParcel.
                    return IPayPaymentDetailsResponseDataAccount(source.readString(), source.readString(), source.readString())
                }

                override fun newArray(size: Int): Array<IPayPaymentDetailsResponseDataAccount?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returning 0 declares that no special objects such as file descriptors are contained.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(LS)
        dest.writeString(FIO)
        dest.writeString(ADRESS)
    }
}
