/*
 * Requests bill accounts for listing, sending the current account's session id, or an empty string
 * if none is set, with the stored login name as the account id.
 */
package com.cyvabex.client.common.base.viewmodel

import userapi.ApiProvider
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.util.AccountStore
import retrofit2.Response

suspend fun getBillAccountsForList(): Response<BillAccApiModel>{
    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?:""
    val accountId = AccountStore.getLoginName()
    return ApiProvider.userApi.getBillAccounts(sessionId, accountId)
}
