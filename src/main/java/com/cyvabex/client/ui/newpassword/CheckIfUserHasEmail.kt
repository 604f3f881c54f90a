/*
 * Runs checkIfUserHasEmailResponse through apiCall and, on success, sets isSuccess to whether the
 * returned email is non-empty.
 */
package com.cyvabex.client.ui.newpassword

import result.ApiResult

internal suspend fun NewPasswordViewModel.checkIfUserHasEmail() {
    apiCall {
        checkIfUserHasEmailResponse()
    }.let {
        if (it is ApiResult.Success) {
            isSuccess.value =
                !(it.data?.data?.email.isNullOrEmpty()) }
    }
}
