/*
 * Second step of the chain: on success it fills score's invoice sums, then starts getGlobalInfo in
 * viewModelScope; any other result ends the chain here.
 */
package com.cyvabex.client.ui.calculation.score

import androidx.lifecycle.viewModelScope
import result.ApiResult
import kotlinx.coroutines.launch

suspend fun ScoreViewModel.getScoreInvoice() {
    when (val response = safeApiCall { getScoreInvoiceResponse() }) {
        is ApiResult.Success -> {
            val data = response.data?.data
            // Missing fields become 0.0, so an absent value reads the same as a real zero.
            score.distrCalcCurrentMonth = data?.distr_calc_current_month ?: 0.0
            score.distrSumToPayRight = data?.distr_sum_to_pay_right ?: 0.0
            score.gasSum22 = data?.gas_sum2_2 ?: 0.0
            score.distrSaldoCurrent = data?.distr_saldo_current ?: 0.0
            score.gasR20 = data?.gas_r20 ?: 0.0
            score.gasR21 = data?.gas_r21?.toDouble() ?: 0.0
            score.gasR22 = data?.gas_r22 ?: 0.0
            score.gasR23 = data?.gas_r23 ?: 0.0
            score.gasR24 = data?.gas_r24 ?: 0.0
            score.gasR25 = data?.gas_r25 ?: 0.0
            // launch returns at once, so this function finishes before getGlobalInfo runs.
            viewModelScope.launch(dispatcher) {
                getGlobalInfo()
            }
        }
        else -> {}
    }
}
