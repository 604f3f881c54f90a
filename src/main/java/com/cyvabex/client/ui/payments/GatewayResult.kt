/*
 * Sealed result that a consumer handles in one exhaustive when: either a list of gateway data
 * objects, or an API call result for the gateway response that may be null.
 */
package com.cyvabex.client.ui.payments

import com.cyvabex.client.api.payment.data.GatewayDataObjectApiModel
import com.cyvabex.client.api.payment.data.GatewayResponseApiModel
import result.ApiResult

sealed class GatewayResult {

    data class DataResult(val dataList: List<GatewayDataObjectApiModel>) :
        GatewayResult()

    data class ApiCallResult(val result: ApiResult<GatewayResponseApiModel>?) : GatewayResult()
}
