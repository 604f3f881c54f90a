/*
 * Holds an invoice amount, parcels it as one long, and turns it into a fee-calculation request by
 * wrapping it in a CalculateFeeBody inside an IPayRequestDataObject with the CALCULATE_FEE action
 * and a newly constructed IPayAuthModel.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

data class CalculateFeeRequestData(val invoiceInCopeks: Long) : Parcelable {

  /**
   * Each call builds a new request, and the amount is passed through unchanged.
   */
  fun generateIPayRequest(): IPayRequest = IPayRequest(
    IPayRequestDataObject(
        IPayAction.CALCULATE_FEE,
        IPayAuthModel(),
        CalculateFeeBody(invoiceInCopeks)
  ))

  override fun writeToParcel(out: Parcel, flags: Int) { out.writeLong(invoiceInCopeks) }

  override fun describeContents(): Int = 0

  class CalculateFeeRequestDataCreator : Parcelable.Creator<CalculateFeeRequestData> {
    override fun createFromParcel(parcel: Parcel) =
        CalculateFeeRequestData(parcel.readLong())
    override fun newArray(size: Int) = arrayOfNulls<CalculateFeeRequestData?>(size)
  }
  
  companion object {
    @JvmField val CREATOR = CalculateFeeRequestDataCreator()
  }
}
