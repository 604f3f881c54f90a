/*
 * Builds the delivery-calculation request that starts the chain, using the session id and active
 * account of the current account.
 */
package com.cyvabex.client.ui.calculation.score

import com.cyvabex.client.App
import paymentapi.PaymentApiHolder
import com.cyvabex.client.api.payment.data.DeliveryCalculationResponseApiModel
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountUtil
import com.cyvabex.client.util.JsonUtil
import retrofit2.Response

// Restores the current account from preferences if it isn't loaded yet
private fun currentAccount(): Account? {
    // Preferences are read only while the cache is null, so later calls reuse the restored account
    // until something resets it.
    if (AccountUtil.currentAccount == null) {
        val json = App.Prefs.getStringPref("currentAcc", null)
        if (json != null) {
            AccountUtil.currentAccount = JsonUtil.fromJson(json, Account::class.java) as Account
        }
    }
    return AccountUtil.currentAccount
}

suspend fun ScoreViewModel.getScoreModelResponse(): Response<DeliveryCalculationResponseApiModel> {
    val sessionId = currentAccount()?.sessionId ?: ""
    val activeAccount = currentAccount()?.activeAccount ?: ""
    // Like the invoice request, this one also passes the current time in milliseconds.
    return PaymentApiHolder.api.getDeliveryCalculation(sessionId, activeAccount, System.currentTimeMillis())
}
