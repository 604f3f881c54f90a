/*
 * Final step of the load chain: on success it copies account flags and locked-month values into
 * score, then publishes score; any other result publishes nothing.
 */
package com.cyvabex.client.ui.calculation.score

import result.ApiResult

suspend fun ScoreViewModel.getGlobalInfo() {
    when(val response = safeApiCall { getGlobalInfoResponse() }) {
        is ApiResult.Success -> {
            val data = response.data?.data
            score.isExternalGasSupplier = data?.is_external_gas_supplier ?: false
            // Only exactly 1 gives true; null or any other number gives false.
            score.isAlternative = data?.is_alternative == 1
            score.gas = data?.locked_month_info?.gas ?: ""
            score.delivery = data?.locked_month_info?.delivery ?: ""
            score.isElectronicBill = data?.is_electronic_bill == 1
            scoreLiveData.value = score
        }
        else -> {}
    }
}
