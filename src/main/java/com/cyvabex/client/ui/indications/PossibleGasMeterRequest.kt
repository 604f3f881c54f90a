/*
 * Queries the possible-meter endpoint for one meter with the same session, account and meter_no
 * arguments as the last-read request.
 */
package com.cyvabex.client.ui.indications

import com.cyvabex.client.api.gasmeters.data.GasMeterPossibleResponseApiModel
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.util.AccountStore
import w6.GasMeterApiHolder
import retrofit2.Response

internal suspend fun PossibleGasMeterRequest(
    accountNo: String,
    data: GasMeterData
): Response<GasMeterPossibleResponseApiModel> {
    // An absent account sends an empty session id.
    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""

    return GasMeterApiHolder.api.getPossibleGasMeter(
        sessionId,
        accountNo,
        data.meterData.meter_no
    )
}
