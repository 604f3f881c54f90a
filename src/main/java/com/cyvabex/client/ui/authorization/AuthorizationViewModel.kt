/*
 * Checks whether a logon exists and signs a user in, then records the signed-in account locally.
 * authorization sends the login request, and when it succeeds with a session id it hands off to
 * loadProfileData. loadProfileData fetches the profile and either refreshes a stored account that
 * matches by phone or email, or builds and inserts a new one. Outcomes are posted to two
 * ResultLiveData fields, and the signed-in account and password are shared through AccountStore,
 * PasswordStore and the account DAO.
 */
package com.cyvabex.client.ui.authorization

import androidx.lifecycle.viewModelScope
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.getAndroidId
import com.cyvabex.client.util.normalizePhone
import database.DatabaseHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import userapi.ApiProvider
import okhttp3.ResponseBody
import result.ApiResult

class AuthorizationViewModel : BaseViewModel() {
    /**
     * Set to false when the login call does not succeed, and to true once loadProfileData has
     * handled a user profile.
     */
    val authorizationResult = ResultLiveData<Boolean>()
    val checkUserResult = ResultLiveData<ApiResult<ResponseBody>>()

    fun checkUser(logonName: String) {
        viewModelScope.launch(exceptionHandler) {
            var logon = logonName
            // The logon goes through string_to_phone only when AppHelpers.isPhone accepts it.
            if (AppHelpers.isPhone(logon)) {
                logon = logon.normalizePhone()
            }
            // Receives the wrapped ApiResult as it is, whether the call succeeded or failed.
            checkUserResult.value = apiCall {
                // Falls back to an empty string when no account is current.
                val session_id = AccountStore.getCurrentAccount()?.sessionId ?: ""
                ApiProvider.userApi.checkUserExist(session_id, logon)
            }
        }
    }

    fun authorization(logonName: String, password: String) {
        viewModelScope.launch(exceptionHandler) {
            val authResult = apiCall {
                ApiProvider.userApi.login(logonName, password, getAndroidId())
            }
            if (authResult is ApiResult.Success) {
                // The session id is read from the nested response body, and a null id means the
                // profile is never loaded.
                val sessionId = authResult.data?.data?.session_id
                if (sessionId != null) {
                    loadProfileData(sessionId, logonName, password)
                }
            } else {
                authorizationResult.value = false
            }
        }
    }

    fun loadProfileData(sessionId: String, logonName: String, password: String) {
        viewModelScope.launch(exceptionHandler) {
            val profileResult = apiCall { ApiProvider.userApi.getUserProfile(sessionId, logonName) }
            if (profileResult !is ApiResult.Success) {
                return@launch
            }
            val user = profileResult.data?.data
            if (user == null) {
                // A successful profile call with no user body still reports success, and stored
                // accounts are left unchanged.
                authorizationResult.value = true
                return@launch
            }
            val accountsDao = DatabaseHolder.db.accountDao()
            val accounts = accountsDao.getAllAccounts()

            val account = accounts.find { it.phone == logonName.normalizePhone() || it.email.equals(logonName, ignoreCase = true) }
            if (account != null) {
                accountsDao.setActiveAccount(account.id)
                accountsDao.updateSessionId(sessionId)
                accountsDao.updateProfile(
                    user.first_name ?: "",
                    user.last_name ?: "",
                    user.middle_name ?: "",
                    user.payment_mobile_phone ?: "",
                    user.profile_picture ?: ""
                )
                // The active account is read back from the DAO after the updates, so AccountStore
                // holds the refreshed row.
                AccountStore.setCurrentAccount(accountsDao.getActiveAccount())
                PasswordStore.savePassword(account.id, password)
                authorizationResult.value = true
                return@launch
            }

            // Display name: first name followed by the last-name initial
            var name: String? = if (!user.first_name.isNullOrBlank()) user.first_name else null
            // The initial is the first character of the last name plus a dot, so first name "Anna"
            // and last name "Smith" give "Anna S.", while a blank first name leaves the name null.
            val lastNameInitial = if (!user.last_name.isNullOrBlank()) "${user.last_name?.take(1)}." else null
            if (!name.isNullOrBlank()) {
                if (!lastNameInitial.isNullOrBlank()) {
                    name = "$name $lastNameInitial"
                }
            } else {
                name = null
            }
            // Active flags on stored accounts are cleared before the new account is inserted and
            // then read back through getActiveAccount.
            accountsDao.clearActiveAccounts()

            val getUserDataAsync = async {
                apiCall { ApiProvider.userApi.getUserData(logonName, sessionId) }
            }
            val userDataResult = getUserDataAsync.await()
            // The user id is the response id as text, or empty when the call fails or carries no
            // data.
            val userId = if (userDataResult is ApiResult.Success) {
                if (userDataResult.data?.data != null) userDataResult.data!!.data!!.id.toString() else ""
            } else {
                ""
            }
            val email = user.email ?: ""
            if (name == null) {
                // The accounts are counted before the insert, so with two stored accounts the
                // fallback name is the account label followed by 3.
                name = "${App.instance.resources.getString(R.string.account)} ${accountsDao.getAllAccounts().size + 1}"
            }

            val newAccount = Account(
                0,
                email,
                user.logon_phone ?: "",
                name,
                true,
                getAndroidId(),
                sessionId,
                "",
                "",
                user.profile_picture ?: "",
                user.first_name,
                user.last_name,
                user.middle_name,
                user.payment_mobile_phone,
                userId
            )
            accountsDao.insertAccount(newAccount)
            AccountStore.setCurrentAccount(accountsDao.getActiveAccount())
            // The password is stored under the current account id, or under -1 when no account is
            // current.
            PasswordStore.savePassword(AccountStore.getCurrentAccount()?.id ?: -1, password)
            authorizationResult.value = true
        }
    }
}
