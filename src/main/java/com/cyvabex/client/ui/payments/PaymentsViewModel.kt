package com.cyvabex.client.ui.payments

import androidx.lifecycle.viewModelScope
import com.cyvabex.client.api.ipay.CalculateFeeRequestData
import com.cyvabex.client.api.payment.data.PaymentObject
import com.cyvabex.client.util.AccountStore
import kotlinx.coroutines.launch
import pay.api.PayApiHolder
import result.ApiClient
import paymentapi.PaymentApiHolder

/**
 * Requests the fee for the combined total of all invoices through safeApiCall.
 */
private suspend fun PaymentsViewModel.makeIPayCalculateFeeRequest(clientInvoices: ClientInvoices) =
        safeApiCall {
            val calculateFeeRequestData = CalculateFeeRequestData(
                invoiceInCopeks = clientInvoices.sumInvoiceCopeks
            )

            val requestContent = calculateFeeRequestData.generateIPayRequest()
            PayApiHolder.api.send(requestContent, ApiClient.ipayBaseUrl)
        }

/**
 * viewModelScope cancels the fee request when the ViewModel is cleared. The request's result is
 * not used here.
 */
internal fun PaymentsViewModel.initIPayPreconditionsRequest(clientInvoices: ClientInvoices) {
    viewModelScope.launch {
        makeIPayCalculateFeeRequest(clientInvoices)
    }
}

internal fun PaymentsViewModel.makeIPayWebPayment(clientInvoices: ClientInvoices, paymentGatewayId: Int) {
    viewModelScope.launch {
        var amountInCopeks: Long? = null
        var paymentObjectType: PaymentObject? = null
        var amountInCopeks2: Long? = null
        var paymentObjectType2: PaymentObject? = null

        // When both gas and delivery are due, they are sent as two payments in one request
        if (clientInvoices.deliveryInvoiceCopeks > 0 && clientInvoices.gasInvoiceCopeks > 0){
            amountInCopeks = clientInvoices.gasInvoiceCopeks
            paymentObjectType = PaymentObject.gas
            amountInCopeks2 = clientInvoices.deliveryInvoiceCopeks
            paymentObjectType2 = PaymentObject.delivery
        }
       else if (clientInvoices.gasNotBelowDelivery) {
            amountInCopeks = clientInvoices.gasInvoiceCopeks
            paymentObjectType = PaymentObject.gas
            amountInCopeks2 = null
            paymentObjectType2 = null
        } else{
            amountInCopeks = clientInvoices.deliveryInvoiceCopeks
            paymentObjectType = PaymentObject.delivery
            amountInCopeks2 = null
            paymentObjectType2 = null
        }



        val result =
            safeApiCall {
                // The total is the invoice sum. The per-payment amounts and types come from the
                // branch above.
                PaymentApiHolder.api.makePayment(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    accountNo = AccountStore.getCurrentAccount()?.activeAccount
                        ?: "",
                    gatewayId = paymentGatewayId,
                    amountInKopeks = clientInvoices.sumInvoiceCopeks,
                    countPayments = 1,
                    amountPayment1InKopeks = amountInCopeks,
                    paymentObjectTypePayment1 = paymentObjectType,
                    amountPayment2InKopeks = amountInCopeks2,
                    paymentObjectTypePayment2 = paymentObjectType2
                )
            }


        // viewModelScope runs on the main dispatcher, so setValue is called on the main thread.
        this@makeIPayWebPayment.payResult.setValue(result)
    }
}
