/*
 * Wraps a CreatePaymentResponseData and adds nothing to the parcel. writeToParcel and the creator
 * both delegate to the inner type, so any change to that type's layout applies here without edits.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

data class CreatePaymentResponse(val response: CreatePaymentResponseData) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) { response.writeToParcel(out, flags) }

  override fun describeContents(): Int = 0

  class CreatePaymentResponseCreator : Parcelable.Creator<CreatePaymentResponse> {
    override fun createFromParcel(parcel: Parcel) =
        CreatePaymentResponse(CreatePaymentResponseData.CREATOR.createFromParcel(parcel))
    override fun newArray(size: Int) = arrayOfNulls<CreatePaymentResponse?>(size)

  }
  
  companion object {
    @JvmField 
    val CREATOR = CreatePaymentResponseCreator()
  }
  
}
