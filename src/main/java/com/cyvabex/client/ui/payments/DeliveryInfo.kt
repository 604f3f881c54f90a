/*
 * Publishes the wrapped delivery-info call result to deliveryInfoResult, whatever its outcome.
 */
package com.cyvabex.client.ui.payments

suspend fun PaymentsViewModel.getDeliveryInfo() {
    deliveryInfoResult.value = safeApiCall { deliveryInfoRequest() }
}
