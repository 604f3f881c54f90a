/*
 * Loads delivery and gas payment history for a date range and publishes each result, wrapped in
 * ApiResult by safeApiCall, through its own LiveData for the screen to observe.
 */
package com.cyvabex.client.ui.payments.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import paymentapi.PaymentApiHolder
import com.cyvabex.client.api.payment.data.DeliveryPaymentHistoryResponseApiModel
import com.cyvabex.client.api.payment.data.GasPaymentHistoryResponseApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import kotlinx.coroutines.launch
import result.ApiResult

class PaymentsHistoryViewModel : BaseGlobalErrorsViewModel() {

    val deliveryPaymentHistory = MutableLiveData<ApiResult<DeliveryPaymentHistoryResponseApiModel>>()
    val gasPaymentHistory = MutableLiveData<ApiResult<GasPaymentHistoryResponseApiModel>>()

    /**
     * Each call launches in viewModelScope, so it is cancelled when the ViewModel is cleared;
     * overlapping calls each overwrite the LiveData, and the last one to finish wins.
     */
    fun getDeliveryHistory(start: String, end: String) {
        viewModelScope.launch {
            deliveryPaymentHistory.value = safeApiCall {
                // With no current account, empty strings are sent as the session and account id.
                PaymentApiHolder.api.getDeliveryPaymentHistory(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getCurrentAccount()?.activeAccount ?: "",
                    start,
                    end
                )
            }
        }
    }

    fun getGasHistory(start: String, end: String) {
        viewModelScope.launch {
            // Mirrors getDeliveryHistory with the gas endpoint and LiveData.
            gasPaymentHistory.value = safeApiCall {
                PaymentApiHolder.api.getGasPaymentHistory(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getCurrentAccount()?.activeAccount ?: "",
                    start,
                    end
                )
            }
        }
    }
}
