/*
 * Sends the phone and signature to the user API with the current account's session id. On success
 * it stores the phone on the active account in the local database and reloads that account into
 * AccountStore. Any non-success result sets loginResult to false, and a completed update sets it
 * to true.
 */
package com.cyvabex.client.ui.useforlogin

import androidx.lifecycle.viewModelScope
import userapi.ApiProvider
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.util.AccountStore
import database.DatabaseHolder
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import result.ApiResult

class UseForLoginViewModel : BaseViewModel() {

    val loginResult = ResultLiveData<Boolean>()

    fun addPhoneLogin(phone: String, signature: String) {
        viewModelScope.launch(exceptionHandler) {
            val result = apiCall {
                ApiProvider.userApi.addPhoneLogin(
                    AccountStore.getCurrentAccount()?.sessionId ?: "", phone, signature) }

            // The local account is left unchanged when the call does not succeed.
            if (result !is ApiResult.Success) {
                loginResult.value = false
                return@launch
            }

            val accountDao = DatabaseHolder.db.accountDao()
            // The phone becomes the active account's phone before the account is read back, so the
            // store receives it.
            accountDao.updatePhone(phone)
            AccountStore.setCurrentAccount(accountDao.getActiveAccount())

            loginResult.value = true
        }
    }
}
