/*
 * Loads remotely collected meter readings for the current account and publishes each result
 * through LiveData. foundModemMeter fetches the account's meter list, picks a meter with a modem,
 * stores its number and then calls getOperationalData, whose response lands in meterNoResult.
 * getOperationalDataWithRange runs the same request with caller-supplied dates and publishes to
 * rangeData instead. Session and account values are read from AccountStore on every call.
 */
package com.cyvabex.client.ui.operationaldata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvabex.client.api.gasmeters.data.RemoteMeteragesResponseApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.getCurrentDateFormatted
import com.cyvabex.client.util.getStartOfYearsAgo
import result.ApiResult
import livedata.ResultLiveData
import kotlinx.coroutines.launch
import w6.GasMeterApiHolder

class OperationalDataViewModel : BaseGlobalErrorsViewModel() {
    val meterNoResult = ResultLiveData<ApiResult<RemoteMeteragesResponseApiModel>>()
    val meterNo = MutableLiveData<String>()
    /**
     * Kept separate from meterNoResult so a custom-range query never overwrites the default
     * result.
     */
    val rangeData = MutableLiveData<ApiResult<RemoteMeteragesResponseApiModel>>()
    /**
     * Set to true only when the meter list loads and no meter has a modem; nothing here resets it
     * to false.
     */
    val modemNotFound = MutableLiveData<Boolean>()

    fun getOperationalData(meterNo: String) {
        viewModelScope.launch(exceptionHandler) {
            meterNoResult.value = safeApiCall {
                // With no current account, empty strings are sent and the request still goes out.
                val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                val activeAccount = AccountStore.getCurrentAccount()?.activeAccount ?: ""
                val metersResponse = GasMeterApiHolder.api.getInfoAboutRemoteCollectMeterage(
                    sessionId = sessionId,
                    accountNo = activeAccount,
                    meterNo = meterNo,
                    startDate = getStartOfYearsAgo(6),
                    endDate = getCurrentDateFormatted()
                )
                metersResponse
            }
        }
    }

    /**
     * start and end go to the API unchanged, with no format or order check.
     */
    fun getOperationalDataWithRange(meterNo: String, start : String, end: String) {
        viewModelScope.launch(exceptionHandler) {
            rangeData.value = safeApiCall {
                val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                val activeAccount = AccountStore.getCurrentAccount()?.activeAccount ?: ""
                val metersResponse = GasMeterApiHolder.api.getInfoAboutRemoteCollectMeterage(
                    sessionId = sessionId,
                    accountNo = activeAccount,
                    meterNo = meterNo,
                    startDate = start,
                    endDate = end
                )
                metersResponse
            }
        }
    }

    fun foundModemMeter() {
        viewModelScope.launch(exceptionHandler) {
            // Unlike the two loaders above, this exits without any request when there is no
            // account or no active account.
            val currentAccount = AccountStore.getCurrentAccount() ?: return@launch
            val activeAccount = currentAccount.activeAccount ?: return@launch
            val metersResponse = safeApiCall {
                val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                GasMeterApiHolder.api.getGasMeterList(
                    sessionId = sessionId,
                    accountNo = activeAccount,
                    timestamp = System.currentTimeMillis()
                )
            }
            // Failed results are dropped, so neither meterNo nor modemNotFound changes on error.
            if (metersResponse is ApiResult.Success) {
                // The first meter with a modem is selected and its data is loaded
                val firstModem = metersResponse.data?.data?.firstOrNull { it.modem == 1 }
                if (firstModem != null) {
                    meterNo.value = firstModem.meter_no
                    // Starts a separate coroutine, so meterNoResult updates some time after
                    // meterNo is set.
                    getOperationalData(firstModem.meter_no)
                } else {
                    modemNotFound.value = true
                }
            }
        }
    }
}
