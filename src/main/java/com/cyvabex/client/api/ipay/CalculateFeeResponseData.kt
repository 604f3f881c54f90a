/*
 * Holds the optional invoice, amount and fee from a fee-calculation response and carries them
 * through a Parcel.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

data class CalculateFeeResponseData(
  val invoice: Long?,
  val amount: Long?,
  val fee: Long?
) : Parcelable {
  
  /**
   * Each field gets an int flag, 0 for null or 1 for present, and the long follows only when the
   * field is present. For example, invoice=500, amount=null and fee=7 write 1, 500, 0, 1, 7.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    if (invoice == null) { out.writeInt(0) } 
    else { out.writeInt(1); out.writeLong(invoice) }
  
    if (amount == null) { out.writeInt(0) } 
    else { out.writeInt(1); out.writeLong(amount) }
  
    if (fee == null) { out.writeInt(0) } 
    else { out.writeInt(1); out.writeLong(fee) }
  }

  override fun describeContents(): Int = 0

  class CalculateFeeResponseDataCreator : Parcelable.Creator<CalculateFeeResponseData> {
    /**
     * Reads the fields in the same order as writeToParcel. Kotlin evaluates arguments in the order
     * they are written, so reordering these lines would misread the parcel.
     */
    override fun createFromParcel(parcel: Parcel) = CalculateFeeResponseData(
        invoice = if (parcel.readInt() == 0) { null } else { parcel.readLong() },
        amount = if (parcel.readInt() == 0) { null } else { parcel.readLong() },
        fee = if (parcel.readInt() == 0) { null } else { parcel.readLong() }
    )
    override fun newArray(size: Int) = arrayOfNulls<CalculateFeeResponseData?>(size)
  }
  
  companion object {
    @JvmField 
    val CREATOR = CalculateFeeResponseDataCreator()
  }
  
}
