/*
 * Carries one chart point: its value, its date text and an optional Parcelable payload attached to
 * chart entries.
 */
package com.cyvabex.client.common.ui.view

import android.os.Parcelable

data class ChartData(
    val value: Float,
    val date: String,
    val data: Parcelable? = null
) {
    override fun hashCode(): Int =
        (date.hashCode() * 31 + value.hashCode()) * 31 + (data?.hashCode() ?: 0)

    override fun toString(): String = "ChartData(date=$date, value=$value, data=$data)"
}
