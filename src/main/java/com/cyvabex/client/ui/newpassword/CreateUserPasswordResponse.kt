/*
 * Sends the signature, password mode, password and its confirmation to the password API's
 * createPassword endpoint; with a Void body, the HTTP status carries the outcome.
 */
package com.cyvabex.client.ui.newpassword

import generate.PasswordApiHolder
import retrofit2.Response

internal suspend fun createUserPasswordResponse(
    signature: String,
    passwordMode: String,
    password: String,
    passwordConfirm: String
): Response<Void> = PasswordApiHolder.api.createPassword(
    signature,
    passwordMode,
    password,
    passwordConfirm
)
