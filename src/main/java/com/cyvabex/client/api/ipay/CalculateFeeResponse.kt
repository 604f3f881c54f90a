/*
 * Wraps a CalculateFeeResponseData and delegates parcelling to it: writeToParcel adds no bytes of
 * its own, so the parcel holds exactly the inner object's layout, and the creator reads it back
 * through the inner CREATOR.
 */
package com.cyvabex.client.api.ipay

import android.os.Parcel
import android.os.Parcelable

data class CalculateFeeResponse(val response: CalculateFeeResponseData) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) { response.writeToParcel(out, flags) }

  override fun describeContents(): Int = 0

  class CalculateFeeResponseCreator : Parcelable.Creator<CalculateFeeResponse> {
    override fun createFromParcel(parcel: Parcel) =
        CalculateFeeResponse(CalculateFeeResponseData.CREATOR.createFromParcel(parcel))
    override fun newArray(size: Int) = arrayOfNulls<CalculateFeeResponse?>(size)

  }
  
  companion object {
    @JvmField 
    val CREATOR = CalculateFeeResponseCreator()
  }
  
}
