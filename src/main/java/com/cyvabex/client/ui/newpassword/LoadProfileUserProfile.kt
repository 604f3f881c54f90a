/*
 * Requests the user profile and returns the raw Retrofit Response unwrapped, so callers check
 * success and read the body themselves.
 */
package com.cyvabex.client.ui.newpassword

import userapi.ApiProvider
import com.cyvabex.client.api.user.data.UserProfileResponseApiModel
import retrofit2.Response

suspend fun loadProfileUserProfile(
    sessionId: String,
    logonName: String
): Response<UserProfileResponseApiModel> {
    return ApiProvider.userApi.getUserProfile(
        sessionId = sessionId,
        logonName = logonName
    )
}
