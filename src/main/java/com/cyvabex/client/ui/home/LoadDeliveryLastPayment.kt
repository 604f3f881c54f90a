/*
 * Requests the current account's delivery payment history from three years ago up to today and
 * turns the first returned entry into a formatted amount and date pair on _account_details. A
 * failed call or an empty list sets a pair of empty strings instead, so each outcome of the call
 * writes a value.
 */
package com.cyvabex.client.ui.home

import paymentapi.PaymentApiHolder
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.formatDouble
import com.cyvabex.client.util.formatIsoDate
import com.cyvabex.client.util.getCurrentDateFormatted
import com.cyvabex.client.util.getStartOfYearsAgo
import result.ApiResult

internal suspend fun HomeViewModel.loadDeliveryLastPayment() {
    val res = safeApiCall {
        // With no current account, the session id and account number are sent as empty strings
        // rather than skipping the request.
        PaymentApiHolder.api.getDeliveryPaymentHistory(
            sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
            accountNo = AccountStore.getCurrentAccount()?.activeAccount ?: "",
            startDate = getStartOfYearsAgo(3),
            endDate = getCurrentDateFormatted()

        )
    }

    if (res is ApiResult.Success) {
        val responseData = res.data
        val transactions = responseData?.data

        if (!transactions.isNullOrEmpty()) {
            // Only index 0 is read; a null entry or value becomes 0.0 and a null date becomes ""
            // before formatting.
            val value = transactions[0]?.value ?: 0.0
            val createdDate = transactions[0]?.created_at ?: ""

            _account_details.value = Pair(
                value.formatDouble(),
                formatIsoDate(createdDate)
            )
        } else {
            _account_details.value = Pair("", "")
        }

    } else {
        _account_details.value = Pair("", "")
    }
}
