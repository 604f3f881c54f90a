/*
 * Requests a generated password and, on success, posts it to message, which becomes null if the
 * body or its data is missing.
 */
package com.cyvabex.client.ui.newpassword

import result.ApiResult

internal suspend fun NewPasswordViewModel.generatePassword() {
    apiCall { generatePasswordResponse() }.let {
        if (it is ApiResult.Success) {
            message.value = it.data?.data?.password
        }
    }
}
