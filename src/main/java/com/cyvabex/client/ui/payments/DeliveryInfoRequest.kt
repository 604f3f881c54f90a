/*
 * Requests delivery info for the current session and active account, using empty strings when none
 * is stored. The current time in milliseconds is also sent with each call.
 */
package com.cyvabex.client.ui.payments

import accountinfo.AccountInfoApiHolder
import com.cyvabex.client.util.AccountStore

suspend fun deliveryInfoRequest() = AccountInfoApiHolder.api.getDeliveryInfo(
    AccountStore.getCurrentAccount()?.sessionId
        ?: "", AccountStore.getCurrentAccount()?.activeAccount ?: "", System.currentTimeMillis()
)
