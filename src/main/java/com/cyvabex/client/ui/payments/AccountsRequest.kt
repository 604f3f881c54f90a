/*
 * Fetches bill accounts for a logon using the current session id, or an empty string when no
 * account is current.
 */
package com.cyvabex.client.ui.payments

import com.cyvabex.client.util.AccountStore
import userapi.ApiProvider

suspend fun accountsRequest(logon: String) =
    ApiProvider.userApi.getBillAccounts(
        AccountStore.getCurrentAccount()?.sessionId
            ?: "",
        logon
    )
