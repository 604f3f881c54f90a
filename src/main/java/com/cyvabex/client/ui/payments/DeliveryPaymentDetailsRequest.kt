/*
 * Builds a suspend lambda that, run in a coroutine scope, fetches IPay payment details for the
 * delivery payment object.
 */
package com.cyvabex.client.ui.payments

import com.cyvabex.client.api.payment.data.IPayPaymentDetailsResponse
import com.cyvabex.client.api.payment.data.PaymentObject
import kotlinx.coroutines.CoroutineScope
import result.ApiResult

internal fun PaymentsViewModel.deliveryPaymentDetailsRequest(): suspend CoroutineScope.() -> ApiResult<IPayPaymentDetailsResponse> =
    { getIPayPaymentDetails(PaymentObject.delivery) }
