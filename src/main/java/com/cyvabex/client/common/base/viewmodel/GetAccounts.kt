/*
 * Fetches the current account's bill accounts, with safeApiCall wrapping the response into an
 * ApiResult.
 */
package com.cyvabex.client.common.base.viewmodel

import com.cyvabex.client.api.user.data.BillAccApiModel
import result.ApiResult

suspend fun BaseGlobalErrorsViewModel.getAccounts(): ApiResult<BillAccApiModel>{
    return safeApiCall { getAccountsForBrokenBlockedError() }
}
