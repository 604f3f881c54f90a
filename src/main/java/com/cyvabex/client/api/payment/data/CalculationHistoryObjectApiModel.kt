package com.cyvabex.client.api.payment.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Запись истории начислений - описание возвращаемого сервером объекта в ответе
 */

//операция реализующая интерфейс Parcelable
@Parcelize
data class CalculationHistoryObjectApiModel(
            val created_at: String?,
            val saldo_month_begin: Double?,
            val saldo_month_end: Double?,
            val payment: Double?,
            val total_exemption: Double?,
            val accruals: Double?,
            val subsidy: Double?,
            val exemption: Double?,
            val recalculation: Double?,
            val fine: Double?
    ) : Parcelable
