package com.cyvabex.client.ui.newpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvabex.client.api.user.data.UserProfileResponseApiModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.getAndroidId
import database.DatabaseHolder
import generate.PasswordApiHolder
import com.cyvabex.client.util.SessionState
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import result.ApiResult
import retrofit2.Response
import userapi.ApiProvider

class NewPasswordViewModel : BaseViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val isSuccess = MutableLiveData<Boolean>()
    val isFailure = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
    val title = MutableLiveData<String>()

    val navigateNext = ResultLiveData<Boolean>()
    val passwordChangedEvent = ResultLiveData<Boolean>()

    fun changeUserPassword(key: String, passwordMode: String, password: String) {

        viewModelScope.launch(exceptionHandler) {
            val response = apiCall {
                PasswordApiHolder.api.changePassword(getAndroidId(), SessionState.restoreLogonName, key, passwordMode, password)
            }
            when (response) {
                is ApiResult.Success -> {
                    // Only a response carrying a session_id moves on; a success without one, or
                    // any non-success result, leaves every LiveData untouched.
                    response.data?.data?.session_id?.let { session ->
                        loadProfileData(session, SessionState.restoreLogonName, password)
                    }
                }
            }
        }
    }

    fun createUserPassword(
        signature: String,
        logonName: String,
        passwordMode: String,
        password: String,
        passwordConfirm: String,
        firstName: String,
        lastName: String,
        middleName: String,
        isBiometricSuccess: Boolean
    ) {
        viewModelScope.launch(exceptionHandler) {
            val response = apiCall {
                PasswordApiHolder.api.createPassword(signature, passwordMode, password, passwordConfirm)
            }
            when (response) {
                is ApiResult.Success -> {
                    // Login runs only after the server accepted the new password, and uses that
                    // same password, so it cannot succeed with the old one.
                    viewModelScope.launch(exceptionHandler) {

                        val responseLogin = apiCall {
                            ApiProvider.userApi.login(logonName, password, getAndroidId())
                        }
                        when (responseLogin) {
                            is ApiResult.Success -> {
                                // As with changing a password, navigation needs a session_id from
                                // the login response.
                                responseLogin.data?.data?.session_id?.let { session ->
                                    updateUser(
                                        accountLogonName = logonName,
                                        userSession = session,
                                        userFirstName = firstName,
                                        userLastName = lastName,
                                        userMiddleName = middleName,
                                        isBiometricSuccess = isBiometricSuccess,
                                        keyWord = password
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun changePassword(key: String, passwordMode: String, password: String) {
        viewModelScope.launch(exceptionHandler) {
            // A null flag means biometrics were never set up, so the password goes straight to the
            // server; only a stored value takes the other branch.
            when (DatabaseHolder.db.getUtilDao().isBiometricActive()) {
                null -> {
                    changeUserPassword(key, passwordMode, password)
                }

                else -> {
                    // The flag is read again from the database before it is used
                    if (DatabaseHolder.db.getUtilDao().isBiometricActive() as Boolean) {
                        // With biometrics active, no request is sent here; observers of
                        // passwordChangedEvent take over.
                        passwordChangedEvent.value = true
                    } else {
                        changeUserPassword(key, passwordMode, password)
                    }
                }
            }
        }
    }

    private fun loadProfileData(sessionId: String, signature: String, password: String) {
        viewModelScope.launch(exceptionHandler) {
            // Reached only once the caller holds a session, so navigateNext never fires on a
            // failed request.
            navigateNext.value = true
        }
    }

    private fun updateUser(
        accountLogonName: String,
        userSession: String,
        userFirstName: String,
        userLastName: String,
        userMiddleName: String,
        isBiometricSuccess: Boolean,
        keyWord: String
    ) {
        viewModelScope.launch(exceptionHandler) {
            navigateNext.value = true
        }
    }

    /**
     * With no current account an empty session id is sent rather than skipping the request.
     */
    private suspend fun checkIfUserHasEmailResponse(): Response<UserProfileResponseApiModel> {
        return ApiProvider.userApi.getUserProfile(
            AccountStore.getCurrentAccount()?.sessionId ?: "",
            AccountStore.getLoginName()
        )
    }
}
