package com.cyvabex.client.api.payment.data

/**
 * One gas payment: its amount, date ("yyyy-MM-dd") and payment type code.
 */
data class GasPaymentHistoryDataObjectApiModel(
    val id: Int,
    val created_at: String,
    val value: Double,
    val type: String?
)
