/*
 * Holds the fields of a payment-creation response, all nullable, and carries them through a
 * Parcel. writeToParcel and the creator must handle the ten fields in the same order, because the
 * values in a Parcel carry no names.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

data class CreatePaymentResponseData(
  val pmt_id: Long?,
  val invoice: Long?,
  val amount: Long?,
  val pmt_status: Int?,
  val card_mask: String?,
  val bank_response: CreatePaymentBankResponseData?,
  val rrn: String?,
  val security_rate: String?,
  val security_data: CreatePaymentSecurityResponseData?,
  val error: String?
 ) : Parcelable {
  
  override fun writeToParcel(out: Parcel, flags: Int) {
    // Numeric fields use an int flag, 0 for null or 1 followed by the value, because the primitive
    // writes cannot record null.
    if (pmt_id == null) { out.writeInt(0) } else { out.writeInt(1); out.writeLong(pmt_id) }
    if (invoice == null) { out.writeInt(0) } else { out.writeInt(1); out.writeLong(invoice) }
    if (amount == null) { out.writeInt(0) } else { out.writeInt(1); out.writeLong(amount) }
    if (pmt_status == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(pmt_status) }
    // Strings need no flag, because writeString records null itself and readString returns it.
    out.writeString(card_mask)
    // A nested object is written inline after its flag, using its own layout. For example, an
    // error_group of 3 writes 1, 3.
    if (bank_response == null) { out.writeInt(0) } else { out.writeInt(1); bank_response.writeToParcel(out, flags) }
    out.writeString(rrn)
    out.writeString(security_rate)
    if (security_data == null) { out.writeInt(0) } else { out.writeInt(1); security_data.writeToParcel(out, flags) }
    out.writeString(error)
 
  }

  override fun describeContents(): Int = 0

  class CreatePaymentResponseDataCreator : Parcelable.Creator<CreatePaymentResponseData> {
    /**
     * These arguments are positional, so their order must match both the constructor's parameter
     * order and the order of writes.
     */
    override fun createFromParcel(parcel: Parcel) = CreatePaymentResponseData(
      if (parcel.readInt() == 0) { null } else { parcel.readLong() },
      if (parcel.readInt() == 0) { null } else { parcel.readLong() },
      if (parcel.readInt() == 0) { null } else { parcel.readLong() },
      if (parcel.readInt() == 0) { null } else { parcel.readInt() },
      parcel.readString(),
      if (parcel.readInt() == 0) { null } else { CreatePaymentBankResponseData.CREATOR.createFromParcel(parcel) },
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) { null } else { CreatePaymentSecurityResponseData.CREATOR.createFromParcel(parcel) },
      parcel.readString()
    )
    override fun newArray(size: Int) = arrayOfNulls<CreatePaymentResponseData?>(size)
  }
  
  companion object {
    @JvmField 
    val CREATOR = CreatePaymentResponseDataCreator()
  }
  
}
