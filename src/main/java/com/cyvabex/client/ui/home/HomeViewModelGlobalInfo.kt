/*
 * Fetches global account info and copies the balance, price, sums, locked-month info and flags
 * into the shared deliveryCalculation object, then posts that same object to uiState. A
 * non-success result resets each of these fields to zero, null or false before posting, so values
 * from an earlier load are not shown.
 */
package com.cyvabex.client.ui.home

import result.ApiResult

internal suspend fun HomeViewModel.updateGlobalInfo() {
    val currentState = deliveryCalculation

    when (val result = safeApiCall { getGlobalInfoResponse() }) {
        is ApiResult.Success -> {
            val data = result.data?.data
            // Balance is saldo negated: "150.5" becomes -150.5, and a missing or unparsable saldo
            // gives 0.0.
            val balanceValue = data?.saldo
                ?.toDoubleOrNull()
                ?.times(-1) ?: 0.0
            currentState.balance = balanceValue

            val isUndergroundStorage = data?.is_use_undeground_storage?.toBoolean() == true
            // Checked in order: the prepayment price when underground storage is on, then zero for
            // alternative accounts or an empty price_main, else price_main parsed.
            val priceVal: Double = when {
                isUndergroundStorage && data?.prepayment_price != null ->
                    data?.prepayment_price?.toDouble()!!

                data?.is_alternative == 1 -> 0.0
                data?.price_main == "" -> 0.0
                data?.price_main != null -> data?.price_main?.toDouble() ?: 0.0
                else -> 0.0
            }
            currentState.price = priceVal

            currentState.sumTov = data?.sum_tov ?: 0.0
            currentState.sumCurDistr = data?.sum_cur_distr ?: 0.0
            currentState.lockedMonthInfo = data?.locked_month_info
            currentState.isExternalGasSupplier = data?.is_external_gas_supplier == true
            currentState.isAlternative = data?.is_alternative == 1
            currentState.hasInconsistentData = data?.has_inconsistent_data == true

            uiState.postValue(currentState)
        }

        else -> {
            currentState.balance = 0.0
            currentState.price = 0.0
            currentState.sumTov = 0.0
            currentState.sumCurDistr = 0.0
            currentState.lockedMonthInfo = null
            currentState.isExternalGasSupplier = false
            currentState.isAlternative = false
            currentState.hasInconsistentData = false

            uiState.postValue(currentState)
        }
    }
}
