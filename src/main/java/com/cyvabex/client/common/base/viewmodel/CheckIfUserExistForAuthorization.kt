package com.cyvabex.client.common.base.viewmodel

import api.ApiProvider
import retrofit2.Response

suspend fun checkIfUserExistForAuthorization(login: String): Response<Void>{
    // Each call sends the current epoch milliseconds alongside the login.
    return ApiProvider.userApi.checkUserExists(login, System.currentTimeMillis())
}
