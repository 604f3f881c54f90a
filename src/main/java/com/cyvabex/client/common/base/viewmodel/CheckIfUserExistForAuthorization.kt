/*
 * Asks the user API whether a login exists and returns the bodiless Retrofit response.
 */
package com.cyvabex.client.common.base.viewmodel

import userapi.ApiProvider
import retrofit2.Response

suspend fun checkIfUserExistForAuthorization(login: String): Response<Void>{
    return ApiProvider.userApi.checkUserExist(login, System.currentTimeMillis())
}
