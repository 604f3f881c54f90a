/*
 * Submits first, last and middle names for a logon to updateUser; the bodiless Response only tells
 * callers whether it succeeded.
 */
package com.cyvabex.client.ui.newpassword

import userapi.ApiProvider
import com.cyvabex.client.util.getLanguageLocaleTag
import retrofit2.Response

suspend fun updateUserRequest(
    sessionId: String,
    logonName: String,
    firstName: String,
    lastName: String,
    middleName: String
): Response<Void> {
    return ApiProvider.userApi.updateUser(
        sessionId = sessionId,
        language = getLanguageLocaleTag(),
        logonName = logonName,
        firstName = firstName,
        lastName = lastName,
        middleName = middleName
    )
}
