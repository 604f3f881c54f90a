/*
 * Requests paper-bill statuses for the given logon with the current session ID, or an empty one
 * when no account is stored.
 */
package com.cyvabex.client.ui.home

import com.cyvabex.client.api.user.data.PaperBillStatusesApiModel
import com.cyvabex.client.util.AccountStore
import retrofit2.Response
import userapi.ApiProvider

internal suspend fun HomeViewModel.getPaperBillStatusesResponse(logon: String): Response<PaperBillStatusesApiModel> =
    ApiProvider.userApi.getPaperBillStatuses(
        AccountStore.getCurrentAccount()?.sessionId ?: "",
        logon,
    )
