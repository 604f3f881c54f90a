/*
 * Requests account info for the current session and active account, sending empty strings when no
 * account is current.
 */
package com.cyvabex.client.ui.payments

import accountinfo.AccountInfoApiHolder
import com.cyvabex.client.util.AccountStore

suspend fun accountInfoRequest() =
    AccountInfoApiHolder.api.getAccountInfo(
        AccountStore.getCurrentAccount()?.sessionId
            ?: "", AccountStore.getCurrentAccount()?.activeAccount ?: ""
    )
