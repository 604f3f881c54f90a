/*
 * Holds a company's balance and edrpou, with a name that can be set after construction.
 */
package com.cyvabex.client.ui.payments

data class DutyForCompany(
    val saldo: Double,
    val edrpou: String,
    var name: String? = null
)
