/*
 * Runs the last-reading request for one meter through safeApiCall and returns the ApiResult,
 * passing the account number and meter data unchanged.
 */
package com.cyvabex.client.ui.indications

import com.cyvabex.client.api.gasmeters.data.LasGasMeterReadResponseApiModel
import com.cyvabex.client.ui.indications.data.GasMeterData
import result.ApiResult

internal suspend fun IndicationsViewModel.lastGasMeterReadAsync(
    accountNo: String,
    data: GasMeterData
): ApiResult<LasGasMeterReadResponseApiModel> {
    return safeApiCall {
        LastGasMeterReadRequest(
            accountNo = accountNo,
            data = data
        )
    }
}
