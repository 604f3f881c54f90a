/*
 * Holds the options screen's server calls: each public method starts a coroutine in viewModelScope
 * with exceptionHandler, runs one API request through safeApiCall and writes the result into its
 * own LiveData. Session id and account number come from AccountStore's current account, and empty
 * strings are sent when there is none. Calls are independent and need no order. globalInfo is one
 * shared mutable object that getGlobalInfo overwrites and reposts.
 */
package com.cyvabex.client.ui.options

import accountinfo.AccountInfoApiHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvabex.client.api.gasmeters.data.ConsumptionHistoryResponseApiModel
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.getCurrentDateFormatted
import com.cyvabex.client.util.getStartOfYearsAgo
import w6.GasMeterApiHolder
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import result.ApiResult
import state.AccountInfoState
import userapi.ApiProvider

class OptionsViewModel : BaseGlobalErrorsViewModel() {

    /**
     * Receives exactly the same consumption-history request result as consumptionHistory; only the
     * observer watching it tells the purpose apart.
     */
    val accountBindResult = ResultLiveData<ApiResult<ConsumptionHistoryResponseApiModel?>>()
    val consumptionHistory = MutableLiveData<ApiResult<ConsumptionHistoryResponseApiModel?>>()
    val accounts = ResultLiveData<ApiResult<BillAccApiModel>>()
    /**
     * The same instance is reused for every getGlobalInfo call, so anyone holding this reference
     * sees its flags change on the next load.
     */
    val globalInfo: AccountInfoState = AccountInfoState()
    val globalInfoResult = ResultLiveData<AccountInfoState>()

    /**
     * Загружает историю потребления текущего счета
     */
    fun loadConsumptionHistory() {
        viewModelScope.launch(exceptionHandler) {
            // getCurrentAccount is read separately for each argument, so a null account sends
            // empty session and account strings. The window runs from getStartOfYearsAgo(3) to
            // getCurrentDateFormatted().
            val result = safeApiCall {
                GasMeterApiHolder.api.getConsumptionHistory(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    accountNo = AccountStore.getCurrentAccount()?.activeAccount ?: "",
                    startDate = getStartOfYearsAgo(amount = 3),
                    endDate = getCurrentDateFormatted()
                )
            }
            // viewModelScope runs on the main dispatcher by default, so setting value directly
            // here is allowed.
            consumptionHistory.value = result
        }
    }

    /**
     * Проверяет привязан ли счет к пользователю
     */
    fun checkIsAccountBindToUser() {
        viewModelScope.launch(exceptionHandler) {
            // Identical request to loadConsumptionHistory; whatever result comes back, success or
            // not, is posted.
            val result = safeApiCall {
                GasMeterApiHolder.api.getConsumptionHistory(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    accountNo = AccountStore.getCurrentAccount()?.activeAccount ?: "",
                    startDate = getStartOfYearsAgo(amount = 3),
                    endDate = getCurrentDateFormatted()
                )
            }
            accountBindResult.value = result
        }
    }

    /**
     * Only the session comes from the current account; the logon name is taken as given.
     */
    fun getAccounts(logon: String) {
        viewModelScope.launch(exceptionHandler) {
            val accountsResult = safeApiCall {
                ApiProvider.userApi.getBillAccounts(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    logonName = logon
                )
            }
            accounts.value = accountsResult
        }
    }

    fun getGlobalInfo() {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                AccountInfoApiHolder.api.getAccountInfo(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    accountNo = AccountStore.getCurrentAccount()?.activeAccount ?: ""
                )
            }
            if (result is ApiResult.Success) {
                val response = result.data
                // A null response or field gives false. For example, is_alternative of 0, 2 or
                // null all become false; only 1 gives true.
                globalInfo.isExternalGasSupplier = response?.data?.is_external_gas_supplier ?: false
                globalInfo.isAlternative = response?.data?.is_alternative == 1
                globalInfo.hasInconsistentData = response?.data?.has_inconsistent_data ?: false
                // The shared object is mutated before posting, so observers always get the same
                // reference.
                globalInfoResult.value = globalInfo
            } else {
                // Any non-successful result resets the flags
                globalInfo.isExternalGasSupplier = false
                globalInfo.isAlternative = false
                globalInfo.hasInconsistentData = false
                globalInfoResult.value = globalInfo
            }
        }
    }

}
