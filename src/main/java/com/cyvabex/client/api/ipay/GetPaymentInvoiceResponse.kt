package com.cyvabex.client.api.ipay

/**
 * iPay's answer to GET_INVOICE; response.invoice is the URL of the invoice PDF.
 */
data class GetPaymentInvoiceResponse(val response: GetPaymentInvoiceResponseData?)
