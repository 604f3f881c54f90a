/*
 * Publishes the wrapped account-info call result to accountInfoResult, whatever its outcome.
 */
package com.cyvabex.client.ui.payments

suspend fun PaymentsViewModel.loadAccountInfo() {
    accountInfoResult.value = safeApiCall { accountInfoRequest() }
}
