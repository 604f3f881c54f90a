/*
 * Checks whether Google Pay can be used, suspending until the Wallet client's readiness task
 * completes.
 */
package com.cyvabex.client.ui.payments

import android.app.Activity
import app.payment.IsReadyCallback
import app.payment.PaymentConfig
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import kotlin.coroutines.suspendCoroutine

internal suspend inline fun PaymentsViewModel.isGooglePayAvailableAsync(
    activity: Activity
): Boolean {
    // The client is stored on the view model and rebuilt on every call, always for the production
    // environment.
    googlePayClient = Wallet.WalletOptions.Builder()
        .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
        .build()
        .let { Wallet.getPaymentsClient(activity, it) }
    // The coroutine stays suspended until IsReadyCallback resumes cont, and the value it resumes
    // with is returned.
    return suspendCoroutine { cont ->
        googlePayClient.isReadyToPay(PaymentConfig.isReadyToPayRequest)
            .addOnCompleteListener(IsReadyCallback(cont))
    }
}
