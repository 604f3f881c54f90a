/*
 * Runs gatewaysRequest through safeApiCall and returns what it produces.
 */
package com.cyvabex.client.ui.payments

internal suspend fun PaymentsViewModel.iPayGatewaysResponseAsync() = safeApiCall { gatewaysRequest() }
