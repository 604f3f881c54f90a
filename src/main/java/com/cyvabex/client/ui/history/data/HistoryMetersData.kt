/*
 * Parcelable pair of a meter number and the list of meter strings.
 */
package com.cyvabex.client.ui.history.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryMetersData(
  val meterNo: String,
  val meterList: List<String>,
) : Parcelable
