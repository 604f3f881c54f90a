/*
 * Holds the error_group integer from a payment's bank response and parcels it as a single int with
 * no null flag, since the field cannot be null. CreatePaymentResponseData places it behind its own
 * presence flag.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

data class CreatePaymentBankResponseData(val error_group: Int) : Parcelable {
  
  override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(error_group) }

  override fun describeContents(): Int = 0
  
  class CreatePaymentBankResponseDataCreator : Parcelable.Creator<CreatePaymentBankResponseData> {
    override fun createFromParcel(parcel: Parcel) =
        CreatePaymentBankResponseData(parcel.readInt())
    override fun newArray(size: Int) = arrayOfNulls<CreatePaymentBankResponseData?>(size)
  }

  companion object {
    @JvmField 
    val CREATOR = CreatePaymentBankResponseDataCreator()
  }

}
