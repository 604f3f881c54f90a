/*
 * Calls the password API's generatePassword endpoint with no arguments and returns the raw
 * Retrofit response for apiCall to unwrap.
 */
package com.cyvabex.client.ui.newpassword

import com.cyvabex.client.api.password.data.GeneratedPasswordResponseApiModel
import generate.PasswordApiHolder
import retrofit2.Response

internal suspend fun generatePasswordResponse(): Response<GeneratedPasswordResponseApiModel> =
    PasswordApiHolder.api
        .generatePassword()
