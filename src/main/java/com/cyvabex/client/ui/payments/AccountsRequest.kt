package com.cyvabex.client.ui.payments

import com.cyvabex.client.util.AccountStore
import userapi.UserApiHolder

/**
 * Without a current account, an empty session id is sent.
 */
suspend fun accountsRequest(logon: String) =
    UserApiHolder.api.getBillAccounts(
        AccountStore.getCurrentAccount()?.sessionId
            ?: "",
        logon
    )
