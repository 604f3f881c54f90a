/*
 * Holds the password-change flow for the current account and can also fetch a server-generated
 * password. The UI enters through updatePassword, which reads the biometric flag from the
 * database. If the flag is set, it only publishes the old/new pair to pendingPasswordChange.
 * Otherwise it calls updateUserPassword directly. That method calls the user API, and on success
 * rewrites the cached biometric password before setting passwordUpdated. A failure posts its
 * status code to errorCode instead.
 */
package com.cyvabex.client.ui.changepassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.getLanguageLocaleTag
import database.DatabaseHolder
import generate.PasswordApiHolder
import livedata.ResultLiveData
import result.ApiResult
import userapi.ApiProvider
import kotlinx.coroutines.launch

class ChangePasswordViewModel : BaseViewModel() {

    val passwordUpdated = ResultLiveData<Boolean>()

    val errorCode = MutableLiveData<Int>()

    val generatedPassword = MutableLiveData<String?>()

    val pendingPasswordChange =
        ResultLiveData<Pair<String, String>>() // ✅ holds (oldPassword, newPassword)

    fun updateUserPassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch(exceptionHandler) {
            val result = apiCall {
                // With no current account, the session id is sent as an empty string rather than
                // skipping the call.
                ApiProvider.userApi.changePassword(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    language = getLanguageLocaleTag(),
                    logonName = AccountStore.getLoginName(),
                    newPassword = newPassword,
                    password = oldPassword
                )
            }

            when (result) {
                is ApiResult.Success -> {
                    val biometricDao = DatabaseHolder.db.utilDao()
                    if (biometricDao.isBiometricActive() == true) {
                        // With no current account, the key becomes "-1".
                        val accountId = AccountStore.getCurrentAccount()?.id ?: -1
                        val mapKey = accountId.toString()
                        // The cache is keyed by the account id as text (id 42 gives "42"), and the
                        // whole map is saved back afterwards.
                        val decryptedPasswords = PasswordStore.passwordCache

                        decryptedPasswords.remove(mapKey)
                        decryptedPasswords[mapKey] = newPassword
                        PasswordStore.savePasswords(decryptedPasswords)
                    }
                    passwordUpdated.value = true
                }
                is ApiResult.Failure -> {
                    errorCode.value = result.statusCode
                }
            }
        }
    }

    fun generatePassword() {
        viewModelScope.launch {
            val result = apiCall {
                PasswordApiHolder.api.generatePassword()
            }

            when(result){
                is ApiResult.Success -> {
                    // Stays null if either nested data level is null.
                    generatedPassword.value = result.data?.data?.password
                }

                is ApiResult.Failure -> {

                }
            }
        }
    }

    fun updatePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            val biometricDao = DatabaseHolder.db.utilDao()
            if (biometricDao.isBiometricActive() == true) {
                // When biometrics are active, no API call happens here, only the pair is
                // published.
                pendingPasswordChange.value = Pair(oldPassword, newPassword)
            } else {
                updateUserPassword(oldPassword, newPassword)
            }
        }
    }


}
