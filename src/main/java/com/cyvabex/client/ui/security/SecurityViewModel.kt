/*
 * Lets the signed-in user check whether a login exists and attach an email or phone number to
 * their account, publishing each outcome through result live data. Each action launches a
 * coroutine in viewModelScope, takes the session id from AccountStore (an empty string when there
 * is no current account) and calls userApi. A successful email update also writes the email to the
 * local account table and reloads the active account into AccountStore before signalling true.
 * Phone updates send one specific failure to its own live data instead of the shared outcome.
 */
package com.cyvabex.client.ui.security

import androidx.lifecycle.viewModelScope
import userapi.ApiProvider
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.getLanguageLocaleTag
import database.DatabaseHolder
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import okhttp3.ResponseBody
import result.ApiResult

class SecurityViewModel : BaseGlobalErrorsViewModel(){

    /**
     * Shared by the email and phone updates: true after a successful call, false after a failure.
     */
    val logonAddedLiveData = ResultLiveData<Boolean>()
    val phoneAlreadyExistsLiveData = ResultLiveData<Boolean>()

    val userExistsLiveData = ResultLiveData<ApiResult<ResponseBody>>()

    fun checkIsUserExist(login: String) {

        viewModelScope.launch(
            exceptionHandler
        ) {

            // The raw ApiResult is posted unchanged, so observers must tell success from failure
            // themselves.
            userExistsLiveData.setValue(

                apiCall {
                    val session = AccountStore.getCurrentAccount()?.sessionId ?: ""

                    ApiProvider.userApi.checkUserExist(
                        session,
                        login
                    )
                }
            )
        }

    }

    fun addLogonEmail(email: String) {

        viewModelScope.launch(exceptionHandler) {

            val result = safeApiCall {

                val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""

                val languageLocaleTag = getLanguageLocaleTag()

                val contractNumber = AccountStore.getLoginName()

                ApiProvider.userApi.updateUserData(
                    sessionId,
                    languageLocaleTag,
                    contractNumber,
                    email = email
                )
            }

            if (result is ApiResult.Success) {

                // The email is stored locally before the active account is reread, so AccountStore
                // ends up holding the updated record.
                val userDao = DatabaseHolder.db.accountDao()

                userDao.updateEmail(email)

                val account = userDao.getActiveAccount()
                AccountStore.setCurrentAccount(account)

                logonAddedLiveData.setValue(true)
            } else {
                logonAddedLiveData.setValue(false)
            }


        }
    }

    fun addLogonPhone(phone: String) {

        viewModelScope.launch {

            val result = apiCall {

                val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""

                val languageLocaleTag = getLanguageLocaleTag()

                val contractNumber = AccountStore.getLoginName()


                ApiProvider.userApi.updateUserData(
                    sessionId,
                    languageLocaleTag,
                    contractNumber,
                    phone = phone
                )
            }

            // For example, responseCode 400 with statusCode 300004 sets phoneAlreadyExistsLiveData
            // and leaves logonAddedLiveData untouched. A 400 with any other status, or a 500, sets
            // logonAddedLiveData to false.
            when (result) {

                is ApiResult.Success -> {
                    logonAddedLiveData.setValue(true)
                    return@launch
                }
                is ApiResult.Failure -> {
                    // A 400 response with status 300004 is reported separately from other failures
                    if (result.responseCode != 400 || result.statusCode != 300004) {
                        logonAddedLiveData.setValue(false)

                    } else {
                        phoneAlreadyExistsLiveData.setValue(true)
                    }
                    return@launch
                }
            }


        }


    }


}
