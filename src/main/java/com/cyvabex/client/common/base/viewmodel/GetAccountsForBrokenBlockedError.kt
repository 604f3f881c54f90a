/*
 * Requests bill accounts using the current account's session id and account id, and sends an empty
 * string for either when no current account is set.
 */
package com.cyvabex.client.common.base.viewmodel

import userapi.ApiProvider
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.util.AccountStore
import retrofit2.Response

suspend fun getAccountsForBrokenBlockedError(): Response<BillAccApiModel>{
    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?:""
    val accountId = AccountStore.getCurrentAccount()?.account_id ?:""
    return ApiProvider.userApi.getBillAccounts(sessionId, accountId)

}
