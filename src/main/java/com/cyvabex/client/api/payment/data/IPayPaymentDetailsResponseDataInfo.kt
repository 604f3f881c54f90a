/*
 * Parcelable middle level of the payment details tree, holding acc, smch_id and an optional
 * account record. It is written as two strings, then a presence int (0 for null, 1 otherwise)
 * followed by the account's own three strings. createFromParcel mirrors that sequence and hands
 * the nested part to the account CREATOR.
 */
package com.cyvabex.client.api.payment.data

import android.os.Parcel
import android.os.Parcelable

data class IPayPaymentDetailsResponseDataInfo(val acc: String?, val smch_id: String?, val account: IPayPaymentDetailsResponseDataAccount?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IPayPaymentDetailsResponseDataInfo> =
            object : Parcelable.Creator<IPayPaymentDetailsResponseDataInfo> {
                override fun createFromParcel(source: Parcel): IPayPaymentDetailsResponseDataInfo {
                    // Any flag value other than 0 is read as present, although writeToParcel only
                    // ever emits 0 or 1.
                    return IPayPaymentDetailsResponseDataInfo(
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else IPayPaymentDetailsResponseDataAccount.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<IPayPaymentDetailsResponseDataInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(acc)
        dest.writeString(smch_id)
        // Without this flag the reader could not tell a null account apart from an account whose
        // strings are all null.
        if (account == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            account.writeToParcel(dest, flags)
        }
    }
}
