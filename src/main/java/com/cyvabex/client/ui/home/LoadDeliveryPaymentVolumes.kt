/*
 * Requests the current account's delivery payment volumes, passing the current time in
 * milliseconds, and stores the first entry's value in deliveryCalculation.volume. A failed call
 * resets the volume to 0.0.
 */
package com.cyvabex.client.ui.home

import androidx.lifecycle.viewModelScope
import paymentapi.PaymentApiHolder
import com.cyvabex.client.util.AccountStore
import kotlinx.coroutines.launch
import result.ApiResult

internal suspend fun HomeViewModel.loadDeliveryPaymentVolumes() {
    val res = safeApiCall {
        PaymentApiHolder.api.getDeliveryPaymentVolumes(
            sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
            accountNo = AccountStore.getCurrentAccount()?.activeAccount ?: "",
            timestamp = System.currentTimeMillis()

        )
    }

    if (res is ApiResult.Success) {
        // A missing list, entry or value all give 0.0.
        deliveryCalculation.volume     = res.data?.data?.firstOrNull()?.value.let { it ?: 0.0 }
        // Runs updateGlobalInfo in a separate coroutine, so this function does not wait for it.
        viewModelScope.launch(context = exceptionHandler) { updateGlobalInfo() }
    } else {
        deliveryCalculation.volume = 0.0
    }
}
