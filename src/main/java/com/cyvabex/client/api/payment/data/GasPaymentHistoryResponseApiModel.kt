package com.cyvabex.client.api.payment.data

/**
 * Gas payments of an account in a date range, newest first.
 */
data class GasPaymentHistoryResponseApiModel(val data: List<GasPaymentHistoryDataObjectApiModel>)
