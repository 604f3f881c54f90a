/*
 * Carries the invoice value of a fee-calculation request body and writes it to an Android Parcel
 * as a single long, which CREATOR reads back.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

data class CalculateFeeBody(val invoice: Long) : IPayRequestBody {

  override fun writeToParcel(out: Parcel, flags: Int) { out.writeLong(invoice) }

  override fun describeContents(): Int = 0

  class CalculateFeeBodyCreator : Parcelable.Creator<CalculateFeeBody> {
    override fun createFromParcel(parcel: Parcel) =
        CalculateFeeBody(parcel.readLong())
    override fun newArray(size: Int) = arrayOfNulls<CalculateFeeBody?>(size)
  }
  
  companion object {
    @JvmField 
    val CREATOR = CalculateFeeBodyCreator()
  }
}
