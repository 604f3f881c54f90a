/*
 * Fetches iPay payment details for the gas and delivery invoices and turns each one into a
 * TransactionDetail for the create-payment body. When both invoice sums are positive, the two
 * detail requests run at the same time, and the result is kept only if both succeed. Otherwise
 * gasNotBelowDelivery picks one object, which is fetched alone. A failed request gives an empty
 * array, and a detail that buildTransactionDetail returns as null is left out.
 */
package com.cyvabex.client.ui.payments

import com.cyvabex.client.api.ipay.TransactionDetail
import com.cyvabex.client.api.payment.data.IPayPaymentDetailsResponse
import com.cyvabex.client.api.payment.data.PaymentObject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import result.ApiResult

internal suspend fun PaymentsViewModel.getTransactions(invoicesData: ClientInvoices): Array<TransactionDetail> {

    // This is a local wrapper that only forwards to buildTransactionDetail.
    fun buildAndSaveTransactionDetail(
        response: IPayPaymentDetailsResponse,
        invoiceSum: Long
    ): TransactionDetail? =
        buildTransactionDetail(response, invoiceSum)

    return coroutineScope {
        // Оба счёта к оплате: запрашиваем детали платежей параллельно
        if (invoicesData.deliveryInvoiceCopeks > 0 && invoicesData.gasInvoiceCopeks > 0) {
            // Both async calls start before either await, so the two requests overlap, and
            // coroutineScope does not return until both have finished.
            val gasPaymentDetailsRequest = async { getIPayPaymentDetails(PaymentObject.gas) }
            val deliveryPaymentDetailsRequest = async { getIPayPaymentDetails(PaymentObject.delivery) }
            val (gas, delivery) = gasPaymentDetailsRequest.await() to deliveryPaymentDetailsRequest.await()
            // If either call fails, both results are dropped: for example, gas succeeding and
            // delivery failing gives an empty array, not a gas-only one.
            if (gas is ApiResult.Success<*> && delivery is ApiResult.Success<*>) {
                mutableListOf<TransactionDetail>().apply {
                    buildAndSaveTransactionDetail(
                        gas.data as IPayPaymentDetailsResponse,
                        invoicesData.gasInvoiceCopeks
                    )?.let { add(it) }
                    buildAndSaveTransactionDetail(
                        delivery.data as IPayPaymentDetailsResponse,
                        invoicesData.deliveryInvoiceCopeks
                    )?.let { add(it) }
                }.toTypedArray()
            } else emptyArray()
        } else {
            // This branch runs when at least one sum is zero or negative, for example gas 0 and
            // delivery 1500; only the object picked by gasNotBelowDelivery is fetched, and its
            // invoice sum is used as it is.
            if (invoicesData.gasNotBelowDelivery) {
                when (val res = getIPayPaymentDetails(PaymentObject.gas)) {
                    is ApiResult.Success<*> -> {
                        mutableListOf<TransactionDetail>()
                            .apply {
                                buildAndSaveTransactionDetail(
                                    res.data as IPayPaymentDetailsResponse,
                                    invoicesData.gasInvoiceCopeks
                                )?.let { add(it) }
                            }.toTypedArray()
                    }

                    else -> emptyArray()
                }
            } else {
                when (val result = getIPayPaymentDetails(PaymentObject.delivery)) {
                    is ApiResult.Success<*> -> {
                        mutableListOf<TransactionDetail>()
                            .apply {
                                buildAndSaveTransactionDetail(
                                    result.data as IPayPaymentDetailsResponse,
                                    invoicesData.deliveryInvoiceCopeks
                                )?.let { add(it) }
                            }.toTypedArray()
                    }

                    else -> emptyArray()
                }
            }
        }
    }
}
