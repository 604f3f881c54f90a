/*
 * Wraps the gas-meter history request for an account in safeApiCall and returns its ApiResult
 * instead of the raw response.
 */
package com.cyvabex.client.ui.indications

import com.cyvabex.client.api.gasmeters.data.GasHistoryReadsResponseApiModel
import result.ApiResult

internal suspend fun IndicationsViewModel.historyReadingsGasMeterAsync(
    accountNo: String
): ApiResult<GasHistoryReadsResponseApiModel> {
    return safeApiCall {
        HistoryReadingsRequest(accountNo) // Используем функцию напрямую
    }
}
