/*
 * Requests account info for the current account with its session ID and active account, sending
 * empty strings when no current account is stored.
 */
package com.cyvabex.client.ui.home

import com.cyvabex.client.api.personalaccount.data.AccountInfoResponseApiModel
import com.cyvabex.client.util.AccountStore
import accountinfo.AccountInfoApiHolder
import retrofit2.Response

internal suspend fun HomeViewModel.getGlobalInfoResponse(): Response<AccountInfoResponseApiModel> =
    AccountInfoApiHolder.api.getAccountInfo(
        AccountStore.getCurrentAccount()?.sessionId ?: "",
        AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
    )
