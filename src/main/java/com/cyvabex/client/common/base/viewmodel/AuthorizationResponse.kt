/*
 * Logs an account in by sending the stored login name, the password saved for that account id
 * (empty if none) and the device's Android id, and returns the raw Retrofit response.
 */
package com.cyvabex.client.common.base.viewmodel

import userapi.ApiProvider
import com.cyvabex.client.api.user.data.UserSessionResponseApiModel
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.getAndroidId
import retrofit2.Response

suspend fun authorizationResponse(account: Account): Response<UserSessionResponseApiModel>{
    val login = AccountStore.getLoginName()
    // Stored passwords are keyed by the account id
    val password = PasswordStore.loadPasswords()[account.id.toString()]?:""
    val deviceId = getAndroidId()
    return ApiProvider.userApi.login(login, password, deviceId)
}
