/*
 * Holds the invoice value of a response, null when the server omits it.
 */
package com.cyvabex.client.api.ipay

data class GetPaymentInvoiceResponseData(val invoice: String?)
