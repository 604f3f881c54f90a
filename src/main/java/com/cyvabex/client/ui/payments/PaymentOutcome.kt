/*
 * Sealed set of payment outcomes: a success with the payment id and the gas and delivery amounts
 * in copeks, an error with message, code and invoice id, and a fee calculation whose fields may
 * each be null.
 */
package com.cyvabex.client.ui.payments

sealed class PaymentOutcome{

    data class PaymentSuccess(val iPayPaymentId: Long,
                              val gasPaymentAmountInCopeks: Long,
                              val deliveryPaymentAmountInCopeks: Long
        )
        : PaymentOutcome()

    /**
     * PaymentsViewModel fills invoiceId with -1 when a fee calculation fails.
     */
    data class PaymentError(val message: String, val errorCode: Int, val invoiceId: Long)
        : PaymentOutcome()

    data class CalculateFeeSuccess(val invoice: Long?, val amount: Long?, val fee : Long?)
        : PaymentOutcome()


}
