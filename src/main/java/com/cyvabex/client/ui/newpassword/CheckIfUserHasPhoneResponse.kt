/*
 * Requests the current user's profile from the user API, sending the current account's session id
 * and the stored login name.
 */
package com.cyvabex.client.ui.newpassword

import com.cyvabex.client.api.user.data.UserProfileResponseApiModel
import com.cyvabex.client.util.AccountStore
import retrofit2.Response
import userapi.ApiProvider

/**
 * When no account is current, an empty session id is sent instead of skipping the request.
 */
internal suspend fun checkIfUserHasPhoneResponse(): Response<UserProfileResponseApiModel> =
    ApiProvider.userApi.getUserProfile(
        AccountStore.getCurrentAccount()?.sessionId ?: "",
        AccountStore.getLoginName()
    )
