/*
 * Runs the same getUserData read as loadProfileUserDataAsync, returning the view model's apiCall
 * wrapper of it as an ApiResult.
 */
package com.cyvabex.client.ui.newpassword

import userapi.ApiProvider
import com.cyvabex.client.api.personalaccount.data.UserDataResponseApiModel
import result.ApiResult

suspend fun NewPasswordViewModel.updateUserDataAsync(logonName: String, sessionId: String): ApiResult<UserDataResponseApiModel> {
    return apiCall {
        ApiProvider.userApi.getUserData(
            logonName = logonName,
            sessionId = sessionId
        )
    }
}
