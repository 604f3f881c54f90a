/*
 * Loads bill accounts for the given logon and publishes the wrapped result to billAccResult.
 */
package com.cyvabex.client.ui.payments

suspend fun PaymentsViewModel.getAccounts(logon: String) {
    billAccResult.value = safeApiCall { accountsRequest(logon) }
}
