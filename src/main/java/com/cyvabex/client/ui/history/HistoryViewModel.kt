/*
 * Fetches gas meter read history for a date range and publishes the result through
 * historyLiveData. Each call launches a coroutine in viewModelScope that uses the base class's
 * exceptionHandler and wraps the API call in safeApiCall. The resulting ApiResult is then
 * assigned, so observers see only the latest result.
 */
package com.cyvabex.client.ui.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvabex.client.api.gasmeters.data.GasHistoryReadsResponseApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import kotlinx.coroutines.launch
import w6.GasMeterApiHolder
import result.ApiResult

class HistoryViewModel : BaseGlobalErrorsViewModel() {

    /**
     * The value is set directly, not posted, because viewModelScope resumes on the main thread.
     */
    val historyLiveData = MutableLiveData<ApiResult<GasHistoryReadsResponseApiModel>>()

    fun loadHistoryWithRange(startDate: String, endDate: String) {
        viewModelScope.launch(exceptionHandler) {
            historyLiveData.value = safeApiCall(
                {
                    // session id, active account, range and a timestamp
                    GasMeterApiHolder.api.getHistoryWithRange(
                        AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
                        AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
                        startDate,
                        endDate,
                        System.currentTimeMillis()
                    )
                }
            )
        }
    }
}
