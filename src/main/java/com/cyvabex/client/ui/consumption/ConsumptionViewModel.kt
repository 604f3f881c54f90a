/*
 * Loads gas meter consumption history for the current account and puts each result, wrapped by
 * safeApiCall, into LiveData for the screen. The default window, from getStartOfYearsAgo(3) to
 * today, goes to consumptionData. A caller-chosen range goes to rangeConsumptionData, so the two
 * never overwrite each other. Both run in viewModelScope under the base class's exceptionHandler.
 */
package com.cyvabex.client.ui.consumption

import androidx.lifecycle.viewModelScope
import com.cyvabex.client.api.gasmeters.data.ConsumptionHistoryResponseApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.getCurrentDateFormatted
import com.cyvabex.client.util.getStartOfYearsAgo
import livedata.ResultLiveData
import kotlinx.coroutines.launch
import result.ApiResult
import w6.GasMeterApiHolder

class ConsumptionViewModel : BaseGlobalErrorsViewModel() {

    val consumptionData = ResultLiveData<ApiResult<ConsumptionHistoryResponseApiModel>>()
    val rangeConsumptionData = ResultLiveData<ApiResult<ConsumptionHistoryResponseApiModel>>()


    fun getConsumptionData() {
        viewModelScope.launch(exceptionHandler) {
            consumptionData.value = safeApiCall {
                // With no current account, the token and account fall back to empty strings and
                // the request is still sent.
                val token = AccountStore.getCurrentAccount()?.sessionId ?: ""
                val account = AccountStore.getCurrentAccount()?.activeAccount ?: ""
                val startDate = getStartOfYearsAgo(3)
                val endDate = getCurrentDateFormatted()
                GasMeterApiHolder.api.getConsumptionHistory(
                    token,
                    account, startDate,endDate
                )
            }
        }
    }

    /**
     * The dates are passed to the API unchanged, so callers must use the format the API accepts.
     */
    fun getConsumptionHistoryWithRange(startDate: String, endDate: String) {
        viewModelScope.launch(exceptionHandler) {
            rangeConsumptionData.value = safeApiCall {
                val token = AccountStore.getCurrentAccount()?.sessionId ?: ""
                val account = AccountStore.getCurrentAccount()?.activeAccount ?: ""
                GasMeterApiHolder.api.getConsumptionHistory(
                    token,
                    account, startDate, endDate

                )
            }
        }
    }
}
