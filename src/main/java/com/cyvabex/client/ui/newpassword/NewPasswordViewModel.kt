/*
 * Runs the two flows that end with a user holding a new password: changing it after a restore, and
 * creating it with a new login. changePassword reads the biometric flag from the local database.
 * It then either raises passwordChangedEvent or calls the server through changeUserPassword, whose
 * returned session goes to LoadProfileDataAction. createUserPassword creates the password, logs in
 * with it and hands the new session to updateUser. updateUser updates the remote user, writes
 * local Util and Account rows, can store the password, and then sets title or starts a follow-up
 * contact check. The flows share SessionState.restoreLogonName, AccountStore and
 * DatabaseHolder.db, and report to the UI through the LiveData fields.
 */
package com.cyvabex.client.ui.newpassword

import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.getAndroidId
import database.DatabaseHolder
import com.cyvabex.client.data.model.Util
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import result.ApiResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvabex.client.api.user.data.UserProfileResponseApiModel
import generate.PasswordApiHolder
import com.cyvabex.client.util.SessionState
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import retrofit2.Response
import userapi.ApiProvider

class NewPasswordViewModel : BaseViewModel() {

    /**
     * LoadProfileDataAction receives this view model, so these fields can be written from there as
     * well as from the methods here.
     */
    val isLoading = MutableLiveData<Boolean>()
    val isSuccess = MutableLiveData<Boolean>()
    val isFailure = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
    val title = MutableLiveData<String>()

    val navigateNext = ResultLiveData<Boolean>()
    /**
     * Set to true by changePassword when the stored biometric flag is true. In that case no change
     * request is sent.
     */
    val passwordChangedEvent = ResultLiveData<Boolean>()

    fun changeUserPassword(key: String, passwordMode: String, password: String) {

        viewModelScope.launch(exceptionHandler) {
            // The request carries the logon name kept in SessionState.restoreLogonName, so that
            // value must be set before this runs.
            val response = apiCall {
                PasswordApiHolder.api.changePassword(getAndroidId(), SessionState.restoreLogonName, key, passwordMode, password)
            }
            when (response) {
                is ApiResult.Success -> {
                    // Profile loading starts only on Success with a non-null session_id. Any other
                    // result ends the flow here without action.
                    response.data?.data?.session_id?.let { session ->
                        loadProfileData(session, SessionState.restoreLogonName, password)
                    }
                }
                else -> {}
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
            // The signature is sent only with the create request. The login that follows uses
            // logonName instead.
            val response = apiCall {
                PasswordApiHolder.api.createPassword(signature, passwordMode, password, passwordConfirm)
            }
            when (response) {
                is ApiResult.Success -> {
                    // The login runs in its own coroutine, started only once creation succeeded. A
                    // failed creation therefore never attempts a login.
                    viewModelScope.launch(exceptionHandler) {

                        val responseLogin = apiCall {
                            ApiProvider.userApi.login(logonName, password, getAndroidId())
                        }
                        when (responseLogin) {
                            is ApiResult.Success -> {
                                // updateUser runs only when the login response holds a session_id.
                                responseLogin.data?.data?.session_id?.let { session ->
                                    updateUser(
                                        logonName = logonName,
                                        sessionId = session,
                                        firstName = firstName,
                                        lastName = lastName,
                                        middleName = middleName,
                                        isBiometricSuccess = isBiometricSuccess,
                                        password = password
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
                else -> {}
            }
        }
    }

    fun changePassword(key: String, passwordMode: String, password: String) {
        viewModelScope.launch(exceptionHandler) {
            // A null flag, meaning no value stored, sends the request directly.
            when (DatabaseHolder.db.utilDao().isBiometricActive()) {
                null -> {
                    changeUserPassword(key, passwordMode, password)
                }

                else -> {
                    // The flag is read again from the database before it is used
                    if (DatabaseHolder.db.utilDao().isBiometricActive() as Boolean) {
                        // With biometrics active the password is not changed here. The event is
                        // left for the observer to handle.
                        passwordChangedEvent.value = true
                    } else {
                        changeUserPassword(key, passwordMode, password)
                    }
                }
            }
        }
    }

    /**
     * After a restore the new session's profile is loaded and stored; isLoading then takes the
     * user home.
     */
    private fun loadProfileData(sessionId: String, signature: String, password: String) {
        // The action gets both this view model and the launched coroutine's scope, so its work is
        // tied to viewModelScope.
        viewModelScope.launch(exceptionHandler) {
            LoadProfileDataAction(this@NewPasswordViewModel, this, sessionId, signature, password).run()
        }
    }

    /**
     * Reads the profile with the current account's session. When no account is current, an empty
     * session value is sent.
     */
    internal suspend fun checkIfUserHasEmailResponse(): Response<UserProfileResponseApiModel> {
        return ApiProvider.userApi.getUserProfile(
            AccountStore.getCurrentAccount()?.sessionId ?: "",
            AccountStore.getLoginName()
        )
    }

    suspend fun updateUser(
        logonName: String,
        sessionId: String,
        firstName: String,
        lastName: String,
        middleName: String,
        isBiometricSuccess: Boolean,
        password: String
    ) {
        // Provides the scope for the async below and lets the early return skip all local writes.
        coroutineScope {
            val updateResult = apiCall {
                updateUserRequest(
                    sessionId = sessionId,
                    logonName = logonName,
                    lastName = lastName,
                    firstName = firstName,
                    middleName = middleName
                )
            }
            // A failed remote update leaves the database and AccountStore untouched.
            if (updateResult !is ApiResult.Success) return@coroutineScope
            DatabaseHolder.db
                .apply {
                    utilDao().apply {
                        // The logon name is stored in Util only when no phone number is stored
                        // yet, so the first logon name recorded is kept.
                        val todoLogonName = getPhoneNumber()
                        if (todoLogonName.isNullOrEmpty()) {
                            insert(
                                Util(logonName)
                            )
                        }
                    }
                }.apply {
                    // Active accounts are cleared before the new account is inserted and read back
                    // with getActiveAccount.
                    accountDao().clearActiveAccounts()
                }.run {
                    // Without a first name the account is named after its position in the list
                    val accountName = when {
                        // Example: with two stored accounts and a blank first name, the name is
                        // the account string followed by " 3". The count is taken before the
                        // insert below.
                        firstName.isBlank() -> App.instance.resources.getString(R.string.account) +
                                " " +
                                (accountDao().getAllAccounts().size + 1).toString()
                        lastName.isBlank() -> {
                            firstName
                        }
                        else -> firstName + " " + lastName.take(1) + "."
                    }

                    val getUserDataAsync = async {
                        this@NewPasswordViewModel.loadProfileUserDataAsync(logonName, sessionId)
                    }
                    // The async is awaited at once, so the profile load runs in sequence, not
                    // alongside other work.
                    val userDataResult = getUserDataAsync.await()
                    // myId becomes the profile id as text, or "" when the call fails or returns no
                    // data.
                    val myId = if (userDataResult is ApiResult.Success) {
                        if (userDataResult.data?.data != null) {
                            userDataResult.data!!.data.id.toString()
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                    // logonName goes into the second field only when AppHelpers.isEmail holds and into the
                    // third only when AppHelpers.isPhone holds. Otherwise each field gets "".
                    val accountToCreate = Account(
                        0,
                        if (AppHelpers.isEmail(logonName)) {
                            logonName
                        } else {
                            ""
                        },
                        if (AppHelpers.isPhone(logonName)) {
                            logonName
                        } else {
                            ""
                        },
                        accountName,
                        true,
                        getAndroidId(),
                        sessionId,
                        "",
                        "",
                        "",
                        firstName,
                        lastName,
                        middleName,
                        "",
                        myId
                    )

                    accountDao().insertAccount(accountToCreate)
                    // The current account is read back from the database after the insert rather
                    // than taken from accountToCreate.
                    AccountStore.setCurrentAccount(accountDao().getActiveAccount())
                    // A null flag counts as false here.
                    val hasBio = DatabaseHolder.db.utilDao().isBiometricActive() == true

                    if (hasBio && isBiometricSuccess) {
                        // The password is stored under the current account's id, or under -1 when
                        // no current account is set.
                        val id = AccountStore.getCurrentAccount()?.id ?: -1
                        PasswordStore.savePassword(id, password)
                    }
                    // isUserGetHome is compared with false, so a null value falls through to the
                    // else branch.
                    if (utilDao().isUserGetHome() == false && AppHelpers.isEmail(logonName)) {
                        // For an email login, title shows the stored phone number, or an empty
                        // string when none is stored.
                        title.value = utilDao().getPhoneNumber().orEmpty()
                    } else {
                        if (AppHelpers.isPhone(logonName)) {
                            // Each check runs in a new coroutine, so updateUser returns without
                            // waiting for it. A logon name that is neither a phone number nor an
                            // email starts no check.
                            viewModelScope.launch(
                                context = exceptionHandler,
                                block = { checkIfUserHasEmail() }
                            )
                        } else {
                            if (AppHelpers.isEmail(logonName)) {
                                viewModelScope.launch(
                                    context = exceptionHandler,
                                    block = { checkIfUserHasPhone() }
                                )
                            }
                        }
                    }
                }
        }
    }
}
