/*
 * Requests the meter reading history for an account with the current session id.
 */
package com.cyvabex.client.ui.indications

import com.cyvabex.client.api.gasmeters.data.GasHistoryReadsResponseApiModel
import com.cyvabex.client.util.AccountStore
import w6.GasMeterApiHolder
import retrofit2.Response

internal suspend fun HistoryReadingsRequest(accountNo: String): Response<GasHistoryReadsResponseApiModel> {
    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""

    // The current time in milliseconds is sent as the third argument on each call.
    return GasMeterApiHolder.api.getHistoryReadings(
        sessionId,
        accountNo,
        System.currentTimeMillis()
    )
}
