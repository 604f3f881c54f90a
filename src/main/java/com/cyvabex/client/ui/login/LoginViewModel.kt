/*
 * Checks a logon name against locally stored accounts and the server for the login screen, and
 * publishes the results through three result live data fields. Each public method runs in a
 * coroutine on viewModelScope with the base exception handler and normalizes phone-like input
 * first. checkIsUserExist activates a matching stored account before the server call, so that
 * account's session id goes with the request. checkIfAccountExist reads only local data.
 */
package com.cyvabex.client.ui.login

import androidx.lifecycle.viewModelScope
import userapi.ApiProvider
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import livedata.ResultLiveData
import database.DatabaseHolder
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.util.normalizePhone
import result.ApiResult
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class LoginViewModel: BaseViewModel() {
    val userExistResponse = ResultLiveData<ApiResult<ResponseBody>>()
    val matchedName = ResultLiveData<String>()
    val accountExists = ResultLiveData<Boolean>()

    fun checkIsUserExist(logonName: String) {
        viewModelScope.launch(context = viewModelScope.coroutineContext + exceptionHandler) {
            var logonNameLocal = logonName
            if (AppHelpers.isPhone(logonNameLocal)) {
                logonNameLocal = logonNameLocal.normalizePhone()
            }

            val accountDao = DatabaseHolder.db.accountDao()
            val accounts = accountDao.getAllAccounts()
            // Activate the first stored account matching the logon name
            for (account in accounts) {
                // Phone is compared with the normalized raw input and email with the raw input;
                // only the first match is activated, reread as active and put into AccountStore.
                if (account.phone == logonName.normalizePhone() || account.email == logonName) {
                    accountDao.setActiveAccount(account.id)
                    accountDao.getActiveAccount()
                        .apply { AccountStore.setCurrentAccount(this) }
                    break
                }
            }

            userExistResponse.value = apiCall {
                // Read after the loop, so an account activated above supplies the session id.
                val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                ApiProvider.userApi.checkUserExist(
                    sessionId, logonNameLocal
                )
            }
        }
    }

    fun checkIfAccountExist(logonName: String) {
        viewModelScope.launch(context = viewModelScope.coroutineContext + exceptionHandler) {
            var logonNameLocal = logonName
            if (AppHelpers.isPhone(logonNameLocal)) {
                logonNameLocal = logonNameLocal.normalizePhone()
            }

            var isMatch = false
            val accounts = DatabaseHolder.db.accountDao().getAllAccounts()
            // isMatch becomes true if any account matches and never resets.
            accounts.forEach { sPref ->
                if (sPref.phone == logonNameLocal || sPref.email == logonNameLocal) isMatch =
                    true
            }

            val utilDao = DatabaseHolder.db.utilDao ()
            // A null result passes this check just as true does. Only an explicit false with an
            // equal stored phone number posts matchedName instead of accountExists.
            if (utilDao.isBiometricActive() != false) {
                accountExists.value = isMatch

            } else if (utilDao.getPhoneNumber() == logonNameLocal) {
                matchedName.value = logonNameLocal
            } else {
                accountExists.value = isMatch
            }
        }
    }
}
