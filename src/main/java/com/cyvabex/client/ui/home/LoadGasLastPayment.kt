/*
 * Requests the current account's gas payment history from three years ago up to today and
 * publishes the first entry's amount and date, formatted, on _account_info. An empty list or a
 * failed call publishes a pair of empty strings instead.
 */
package com.cyvabex.client.ui.home

import paymentapi.PaymentApiHolder
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.formatDouble
import com.cyvabex.client.util.formatIsoDate
import com.cyvabex.client.util.getCurrentDateFormatted
import com.cyvabex.client.util.getStartOfYearsAgo
import result.ApiResult

internal suspend fun HomeViewModel.loadGasLastPayment() {
    val res = safeApiCall {
        PaymentApiHolder.api.getGasPaymentHistory(
            sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
            accountNo = AccountStore.getCurrentAccount()?.activeAccount ?: "",
            startDate = getStartOfYearsAgo(3),
            endDate = getCurrentDateFormatted()
        )
    }

    if (res is ApiResult.Success) {
        val data = res.data?.data
        if (!data.isNullOrEmpty()) {
            // Only index 0 is read; a null entry or value falls back to 0.0, and a null date falls
            // back to "" before formatIsoDate.
            val value = data[0]?.value ?: 0.0
            val createdDate = data[0]?.created_at ?: ""

            _account_info.value = Pair(
                value.formatDouble(),
                formatIsoDate(createdDate)

            )
        } else {
            _account_info.value = Pair("", "")
        }
    } else {
        _account_info.value = Pair("", "")
    }
}
