/*
 * Fetches user data for a logon name and session, wrapped by the view model's apiCall into an
 * ApiResult.
 */
package com.cyvabex.client.ui.newpassword

import userapi.ApiProvider
import com.cyvabex.client.api.personalaccount.data.UserDataResponseApiModel
import result.ApiResult

suspend fun NewPasswordViewModel.loadProfileUserDataAsync(logonName: String, sessionId: String): ApiResult<UserDataResponseApiModel> {
    return apiCall {
        ApiProvider.userApi.getUserData(
            logonName = logonName,
            sessionId = sessionId
        )
    }
}
