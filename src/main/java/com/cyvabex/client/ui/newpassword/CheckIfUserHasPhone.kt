/*
 * On a successful profile call, sets isFailure to true when logon_phone is non-empty, otherwise
 * false; an unsuccessful call leaves it unchanged.
 */
package com.cyvabex.client.ui.newpassword

import result.ApiResult

internal suspend fun NewPasswordViewModel.checkIfUserHasPhone() {
    apiCall { checkIfUserHasPhoneResponse() }.let {
        if (it is ApiResult.Success) {
            isFailure.value = !(it.data?.data?.logon_phone.isNullOrEmpty())
        } }
}
