/*
 * Requests the gas meter list for the current account, passing its session id, active account key
 * and the current time in milliseconds.
 */
package com.cyvabex.client.ui.indications

import com.cyvabex.client.api.gasmeters.data.GasMeterListResponseApiModel
import com.cyvabex.client.util.AccountStore
import w6.GasMeterApiHolder
import retrofit2.Response

internal suspend fun getMeterListResponse(): Response<GasMeterListResponseApiModel> {
    // Without a current account, both values fall back to empty strings.
    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
    val key = AccountStore.getCurrentAccount()?.activeAccount ?: ""
    val currentTimestamp = System.currentTimeMillis()

    return GasMeterApiHolder.api.getGasMeterList(sessionId, key, currentTimestamp)
}
