/*
 * Returns a suspend lambda that asks the payment API for details of the given payment object for
 * the current account.
 */
package com.cyvabex.client.ui.payments

import paymentapi.PaymentApiHolder
import com.cyvabex.client.api.payment.data.PaymentObject
import com.cyvabex.client.util.AccountStore

internal fun iPayPaymentDetailsRequest(
    paymentObject: PaymentObject
) = suspend {
    with(PaymentApiHolder.api) {
        // With no current account, both the session id and the active account become empty
        // strings, and the request is still made.
        getPaymentDetails(
            AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
            AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
            paymentObject
        )
    }
}
