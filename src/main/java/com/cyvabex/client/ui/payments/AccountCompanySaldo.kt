/*
 * Fetches the company balance and either selects that company or clears the selected-company
 * result. A failed call, a missing body and a non-positive balance all clear the selection, so
 * only a positive saldo leaves a company chosen.
 */
package com.cyvabex.client.ui.payments

import androidx.lifecycle.viewModelScope
import result.ApiResult
import kotlinx.coroutines.launch

suspend fun PaymentsViewModel.getAccountCompanySaldo() {
    when (val result = safeApiCall { accountCompanySaldoDetails() }) {
        is ApiResult.Success -> {
            val data = result.data?.data
            // Only a positive balance selects the company; anything else clears the selection
            if (data != null && data.saldo > 0.0) {
                selectedCompany = DutyForCompany(data.saldo, data.edrpou)
                // The name lookup runs in its own coroutine, so this function returns before the
                // company name is updated.
                viewModelScope.launch(exceptionHandler) {
                    updateSelectedCompanyName()
                }
            } else selectedCompanyResult.value = null
        }
        else -> selectedCompanyResult.value = null
    }
}
