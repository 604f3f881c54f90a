/*
 * Handles password login on this screen. It calls the login API, then loads the user profile to
 * refresh a stored account or create one, and posts the outcome to authorized. When biometrics are
 * available but not yet enabled, it stops before loading the profile and posts the password to
 * biometricPassword. activateBiometric then enables biometrics and reruns the login. It also
 * checks whether the user has an e-mail or phone and whether biometric login applies to a logon
 * name. Every result is posted to LiveData from coroutines launched in viewModelScope with
 * exceptionHandler.
 */
package com.cyvabex.client.ui.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.normalizePhone
import com.cyvabex.client.util.getAndroidId
import database.DatabaseHolder
import com.cyvabex.client.data.model.Util
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import userapi.ApiProvider
import result.ApiResult

class PasswordViewModel : BaseGlobalErrorsViewModel() {

    /**
     * Posted true when the util table reports isUserGetHome, or when a phone logon's profile has a
     * non-blank e-mail. It is posted false when that profile has no e-mail or the call fails. It
     * is never posted for an e-mail logon.
     */
    val hasEmail = MutableLiveData<Boolean>()
    /**
     * Holds the saved login from the util table only when the profile fetch succeeds and its
     * logon_phone is blank. Otherwise it holds null.
     */
    val phone = MutableLiveData<String?>()
    /**
     * Receives the plain password when biometrics are available but inactive. No profile is loaded
     * and authorized is not posted in that case.
     */
    val biometricPassword = ResultLiveData<String>()
    val biometricActive = ResultLiveData<Boolean>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Plain login: it does not save the logon name to the util table and ignores the biometric
     * state.
     */
    fun authorization(logonName: String, password: String) {
        viewModelScope.launch(exceptionHandler) { loginCore(logonName, password) }
    }

    fun authorization(logonName: String, password: String, isBiometricAvailable: Boolean) {
        viewModelScope.launch(exceptionHandler) {
            authorizeCore(logonName, password, isBiometricAvailable)
        }
    }

    fun activateBiometric(logonName: String, password: String) {
        viewModelScope.launch(exceptionHandler) { enableBiometricAndAuthorize(logonName, password) }
    }

    fun checkIfUserHasEmailOrPhone(logonName: String) {
        viewModelScope.launch(exceptionHandler) {
            // The checks are crossed: a phone logon looks for an e-mail and an e-mail logon looks
            // for a phone. A logon name that is neither posts nothing.
            if (DatabaseHolder.db.utilDao().isUserGetHome() == true)
                hasEmail.postValue(true)
            else when {
                AppHelpers.isPhone(logonName) -> checkIfUserHasEmail()
                AppHelpers.isEmail(logonName) -> checkIfUserHasPhone()
            }
        }
    }

    fun checkIsBiometricActive(logonName: String) {
        viewModelScope.launch(exceptionHandler) { checkIsBiometricActiveCore(logonName) }
    }

    private suspend fun loginCore(logonName: String, password: String) {
        val response = safeApiCall { ApiProvider.userApi.login(logonName, password, getAndroidId()) }
        if (response is ApiResult.Success) {
            // A successful response without a session_id posts nothing at all, so authorized keeps
            // its previous value.
            response.data?.data?.session_id?.let { sessionId ->
                loadProfileData(sessionId, logonName, password)
            }
        } else authorized.postValue(false)
    }

    /**
     * password login to app
     */
    private suspend fun authorizeCore(
        logonName: String,
        password: String,
        isBiometricAvailable: Boolean
    ) {
        val response = safeApiCall {
            ApiProvider.userApi.login(logonName, password, getAndroidId())
        }
        if (response !is ApiResult.Success) {
            authorized.postValue(false)
            return
        }
        val biometricUtilDao = DatabaseHolder.db.utilDao()
        // The util row is inserted only when no login is saved yet, so the first successful logon
        // name stays stored.
        val savedLogin = biometricUtilDao.getPhoneNumber()
        if (savedLogin.isNullOrEmpty()) biometricUtilDao.insert(Util(logonName))
        // The flow continues to the profile when biometrics are already active or the device lacks
        // them. Otherwise it waits for the UI to call activateBiometric.
        if (DatabaseHolder.db.utilDao().isBiometricActive() == true || !isBiometricAvailable) {
            response.data?.data?.session_id?.let { sessionId ->
                loadProfileData(sessionId, logonName, password)
            }
        } else biometricPassword.postValue(password)
    }

    /**
     * Enables biometric login and then authorizes with the given credentials
     */
    private suspend fun enableBiometricAndAuthorize(logonName: String, password: String) {
        // Biometrics are enabled before the rerun, so the check in authorizeCore passes on the
        // second pass and the profile loads. The rerun calls login again and starts in a new
        // coroutine.
        DatabaseHolder.db.utilDao().enableBiometric()
        authorization(logonName, password, true)
    }

    /**
     * Checks whether the profile of the current account has an e-mail
     */
    private fun checkIfUserHasEmail() {
        viewModelScope.launch(exceptionHandler) {
            val response = safeApiCall {
                // Uses the current account's session id, or an empty string when no account is set
                // yet.
                ApiProvider.userApi.getUserProfile(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getLoginName()
                )
            }
            if (response is ApiResult.Success) {
                val email = response.data?.data?.email
                hasEmail.postValue(!email.isNullOrBlank())
            } else {
                hasEmail.postValue(false)
            }
        }
    }

    /**
     * Posts the saved login if the profile of the current account has no logon phone, null otherwise
     */
    private fun checkIfUserHasPhone() {
        viewModelScope.launch(exceptionHandler) {
            val response = safeApiCall {
                ApiProvider.userApi.getUserProfile(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getLoginName()
                )
            }
            var phoneNumber: String? = null
            if (response is ApiResult.Success) {
                val logonPhone = response.data?.data?.logon_phone
                // A failed fetch, or a profile that already has a logon phone, leaves phoneNumber
                // null.
                if (logonPhone.isNullOrBlank()) phoneNumber = DatabaseHolder.db.utilDao().getPhoneNumber()
            }
            phone.postValue(phoneNumber)
        }
    }

    /**
     * Biometric login is active only if it is enabled
     * and the current account matches the given logon name
     */
    private suspend fun checkIsBiometricActiveCore(logonName: String) {
        val isBiometricActive = try {
            // A DAO failure counts as biometrics being inactive.
            DatabaseHolder.db.utilDao().isBiometricActive() == true
        } catch (ex: Exception) {
            false
        }
        val account = AccountStore.getCurrentAccount()
        // The phone is compared after normalizing the logon name, but the e-mail is compared
        // exactly as typed.
        val canAuthWithBiometrics =
            account?.phone == logonName.normalizePhone() || AccountStore.getCurrentAccount()?.email == logonName
        biometricActive.postValue(isBiometricActive && canAuthWithBiometrics)
    }

    private fun loadProfileData(sessionId: String, logonName: String, password: String) {
        // Runs in its own coroutine, so callers return before the profile has been stored.
        viewModelScope.launch(exceptionHandler) {
            val response = safeApiCall { ApiProvider.userApi.getUserProfile(sessionId, logonName) }
            if (response !is ApiResult.Success) {
                authorized.postValue(false)
                return@launch
            }
            val data = response.data?.data
            if (data == null) {
                // A success without profile data posts true without storing an account or changing
                // AccountStore.
                authorized.postValue(true)
                return@launch
            }

            val accountDao = DatabaseHolder.db.accountDao()
            // Matches a stored account by normalized phone or exact e-mail. The first match wins.
            val existingAccount = accountDao.getAllAccounts().find {
                it.phone == logonName.normalizePhone() || it.email == logonName
            }

            if (existingAccount != null) {
                // The account is activated first, and then updated with the new session id and
                // profile fields. It is re-read with getActiveAccount so AccountStore holds the
                // refreshed row.
                accountDao.setActiveAccount(existingAccount.id)
                accountDao.updateSessionId(sessionId)
                accountDao.updateProfile(
                    data.first_name.orEmpty(),
                    data.last_name.orEmpty(),
                    data.middle_name.orEmpty(),
                    data.payment_mobile_phone.orEmpty(),
                    data.profile_picture.orEmpty()
                )
                AccountStore.setCurrentAccount(accountDao.getActiveAccount())
                // For an existing account the password is always saved. A new account saves it
                // only when biometrics are active.
                PasswordStore.savePassword(existingAccount.id, password)
                authorized.postValue(true)
                return@launch
            }

            // name is "First L." when both parts are present
            val firstName = data.first_name
            // Example: first "Anna", last "Smith" gives "Anna S."; first "Anna", last blank gives
            // "Anna". A blank first name leaves name null, even when a last name exists.
            var name: String? = if (!firstName.isNullOrBlank()) data.first_name else null
            val lastName = data.last_name
            val lastInitial = if (!lastName.isNullOrBlank()) "${lastName.take(1)}." else null
            if (!name.isNullOrBlank()) {
                if (!lastInitial.isNullOrBlank()) name = "$name $lastInitial"
            } else {
                name = null
            }

            // Clears the active flags so that the inserted account, created with isActive = true,
            // is the one getActiveAccount returns.
            accountDao.clearActiveAccounts()

            // получаем user_id отдельно
            val userData = async {
                safeApiCall { ApiProvider.userApi.getUserData(logonName, sessionId) }
            }.await()

            // If the user-data call fails or has no id, account_id is stored as an empty string.
            val userId = (userData as? ApiResult.Success)?.data?.data?.id?.toString().orEmpty()
            val email = data.email.orEmpty()
            if (name == null) {
                // The count is taken before the insert: with two stored accounts the fallback name
                // ends in 3.
                name = "${App.instance.resources.getString(R.string.account)} ${accountDao.getAllAccounts().size + 1}"
            }

            accountDao.insertAccount(
                Account(
                    email = email,
                    phone = data.logon_phone.orEmpty(),
                    name = name,
                    isActive = true,
                    deviceID = getAndroidId(),
                    sessionId = sessionId,
                    activeAccount = "",
                    activeAccountName = "",
                    profilePicture = data.profile_picture.orEmpty(),
                    firstName = data.first_name,
                    lastName = data.last_name,
                    middleName = data.middle_name,
                    paymentMobilePhone = data.payment_mobile_phone,
                    account_id = userId
                )
            )

            AccountStore.setCurrentAccount(accountDao.getActiveAccount())
            if (DatabaseHolder.db.utilDao().isBiometricActive() == true) {
                // Uses -1 as the id when no active account is found after the insert.
                PasswordStore.savePassword(AccountStore.getCurrentAccount()?.id ?: -1, password)
            }
            authorized.postValue(true)
        }
    }
}
