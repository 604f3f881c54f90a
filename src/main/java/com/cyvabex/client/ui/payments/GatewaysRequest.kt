/*
 * Fetches payment gateways, passing the current time in milliseconds with every call.
 */
package com.cyvabex.client.ui.payments

import paymentapi.PaymentApiHolder

suspend fun gatewaysRequest() = PaymentApiHolder.api.getGateways(
    System.currentTimeMillis()
)
