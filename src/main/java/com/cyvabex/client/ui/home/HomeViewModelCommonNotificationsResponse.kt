/*
 * Requests the current account's common notifications with its session ID, active account and the
 * current epoch milliseconds; with no current account, empty strings are sent instead.
 */
package com.cyvabex.client.ui.home

import com.cyvabex.client.api.personalaccount.data.CommonNotificationsResponseApiModel
import com.cyvabex.client.util.AccountStore
import accountinfo.AccountInfoApiHolder
import retrofit2.Response

internal suspend fun HomeViewModel.getCommonNotificationsResponse(): Response<CommonNotificationsResponseApiModel> =
    AccountInfoApiHolder.api.getCommonNotifications(
        AccountStore.getCurrentAccount()?.sessionId ?: "",
        AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
        System.currentTimeMillis(),
    )
