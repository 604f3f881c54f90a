/*
 * Requests the latest reading of one meter, taking its number from data.meterData.
 */
package com.cyvabex.client.ui.indications

import com.cyvabex.client.api.gasmeters.data.LasGasMeterReadResponseApiModel
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.util.AccountStore
import w6.GasMeterApiHolder
import retrofit2.Response

internal suspend fun LastGasMeterReadRequest(
    accountNo: String,
    data: GasMeterData
): Response<LasGasMeterReadResponseApiModel> {
    // Without a current account the session id is an empty string.
    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""

    // Only meter_no is read from data.
    return GasMeterApiHolder.api.getLastGasMeterRead(
        sessionId,
        accountNo,
        data.meterData.meter_no
    )
}
