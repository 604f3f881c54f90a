/*
 * Builds the account-info call for the current account and returns the raw Retrofit response.
 */
package com.cyvabex.client.ui.indications

import accountinfo.AccountInfoApiHolder
import com.cyvabex.client.api.personalaccount.data.AccountInfoResponseApiModel
import com.cyvabex.client.util.AccountStore
import retrofit2.Response

internal suspend fun AccountInfoRequest(): Response<AccountInfoResponseApiModel> {
    // No account yields empty strings; the store is read once per value.
    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
    val activeAccount = AccountStore.getCurrentAccount()?.activeAccount ?: ""

    return AccountInfoApiHolder.api.getAccountInfo(sessionId, activeAccount)
}
