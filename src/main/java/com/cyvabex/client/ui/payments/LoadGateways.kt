/*
 * Loads the payment gateways and publishes them to invoiceState, adding a Google Pay entry when
 * the device supports it. The gateway request and the Google Pay check run concurrently in one
 * coroutineScope, and both are awaited before any state is set.
 */
package com.cyvabex.client.ui.payments

import android.app.Activity
import com.cyvabex.client.api.payment.data.GatewayDataObjectApiModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import result.ApiResult

internal suspend fun PaymentsViewModel.getGateways(activity: Activity) = coroutineScope {
    val iPayGatewaysResponse = async { iPayGatewaysResponseAsync() }
    val isGooglePayAvailable = async { isGooglePayAvailableAsync(activity) }
    val result = iPayGatewaysResponse.await()
    val hasGooglePay = isGooglePayAvailable.await()
    (result as? ApiResult.Success)?.takeIf { !it.data?.data.isNullOrEmpty() }?.data?.data?.let {
        invoiceState.value = GatewayResult.DataResult(
            if (hasGooglePay)
                it.toMutableList().apply {
                    // The Google Pay entry goes after the fetched gateways, with -1 first, an
                    // empty string third and zeros after.
                    add(
                        GatewayDataObjectApiModel(
                            -1,
                            "Google Pay",
                            String(),
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0
                        )
                    )
                }
            else
                it
        )
        return@coroutineScope
    }
    // Reached for a non-Success result or an empty or null list, so the raw result is passed on as
    // it is.
    invoiceState.value = GatewayResult.ApiCallResult(result)
}
