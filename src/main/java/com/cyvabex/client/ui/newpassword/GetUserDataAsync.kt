/*
 * Fetches user data for a logon name and session id, returning the raw Retrofit response.
 */
package com.cyvabex.client.ui.newpassword

import com.cyvabex.client.api.personalaccount.data.UserDataResponseApiModel
import retrofit2.Response
import userapi.ApiProvider

/**
 * Takes logonName before sessionId, the reverse of the getUserProfile call, which takes the
 * session id first.
 */
internal suspend fun getUserDataAsync(
    logonName: String,
    sessionId: String
): Response<UserDataResponseApiModel> =
    ApiProvider.userApi.getUserData(
        logonName,
        sessionId
    )
