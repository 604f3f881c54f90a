/*
 * Copies three account-info flags into the shared UI state and republishes it.
 */
package com.cyvabex.client.ui.indications

import result.ApiResult

internal suspend fun IndicationsViewModel.loadGlobalInfo() {
    when (val result = safeApiCall { AccountInfoRequest() }) {

        is ApiResult.Success -> {

            uiState.isExternalGasSupplier =
                result.data?.data?.is_external_gas_supplier
                    ?: false

            // Only the number 1 sets isAlternative; 0, any other number or null leaves it false.
            uiState.isAlternative =
                result.data?.data?.is_alternative == 1

            uiState.hasInconsistentData =
                result.data?.data?.has_inconsistent_data ?: false

            uiStateLiveData.value = uiState
        }

        else -> {
            uiState.isExternalGasSupplier = false
            uiState.isAlternative = false
            uiState.hasInconsistentData = false
            uiStateLiveData.value = uiState
        }
    }
}
