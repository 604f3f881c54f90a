package com.cyvabex.client.api.payment.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Тело ответа со списком истории начислений
 */

//операция реализующая интерфейс Parcelable
@Parcelize
data class CalculationHistoryResponseApiModel(
        val data: List<CalculationHistoryObjectApiModel>,
) : Parcelable
