/*
 * First step of the chain: on success it stores the distribution balance in score, then launches
 * getScoreInvoice; any other result stops the chain.
 */
package com.cyvabex.client.ui.calculation.score

import androidx.lifecycle.viewModelScope
import result.ApiResult
import kotlinx.coroutines.launch

suspend fun ScoreViewModel.getScoreModel() {
    when (val response = safeApiCall { getScoreModelResponse() }) {
        is ApiResult.Success -> {
            val data = response.data?.data
            score.saldoDistribution = data?.saldo_distribution?.toDouble() ?: 0.0
            viewModelScope.launch(dispatcher) {
                getScoreInvoice()
            }
        }
        else -> {}
    }
}
