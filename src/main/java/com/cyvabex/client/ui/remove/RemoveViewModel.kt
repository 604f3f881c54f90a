/*
 * Drives the screens that remove a personal account, a stored login or a login's email or phone.
 * Each public method launches a coroutine in viewModelScope with exceptionHandler, calls the
 * remote API first where one is involved, and only on success updates the local account DAO, the
 * PasswordStore cache and AccountStore's current account. Results reach observers only through the
 * ResultLiveData fields. AccountStore's current account is the shared state: its session id and
 * login name are read before each call, and it is replaced afterwards so later calls use the new
 * account.
 */
package com.cyvabex.client.ui.remove

import androidx.lifecycle.viewModelScope
import userapi.ApiProvider
import billing.api.AccountRemovalApiProvider
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.formatPhoneMask
import com.cyvabex.client.util.getLanguageLocaleTag
import com.cyvabex.client.util.AppHelpers
import database.DatabaseHolder
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import result.ApiResult

class RemoveViewModel : BaseGlobalErrorsViewModel() {

    /**
     * Posts true after a successful switch, or when the deleted personal account was not the
     * active one. Posts false when fetching bill accounts fails.
     */
    override val activeAccountSwitched = ResultLiveData<Boolean>()

    val loginRemoved = ResultLiveData<Boolean>()

    val remainingAccounts = ResultLiveData<List<Account>>()

    val biometricRequiredForApplicationRemoval = ResultLiveData<Boolean>()
    val biometricRequiredForPlatformRemoval = ResultLiveData<Boolean>()

    fun checkIfUserHasBiometricForRemoveFromApplication() {
        viewModelScope.launch(exceptionHandler) {
            // Comparing with true turns a null result into false, so a missing biometric setting
            // skips the prompt and removal starts at once.
            val isBiometricAvailable = DatabaseHolder.db.utilDao().isBiometricActive() == true
            if (isBiometricAvailable)
                biometricRequiredForApplicationRemoval.value = true
            else
                removeUserFromApplication()
        }
    }

    fun checkIfUserHasBiometricForRemoveFromPlatform() {
        viewModelScope.launch(exceptionHandler) {
            val isBiometricAvailable = DatabaseHolder.db.utilDao().isBiometricActive() == true
            if (isBiometricAvailable)
                biometricRequiredForPlatformRemoval.value = true
            else
                removeUserFromPlatform()
        }
    }

    /**
     * On a successful delete, a new active account is chosen only if the removed number was the
     * active one. A failed call posts nothing from here.
     */
    fun removePersonalAccountFromProfile(accountNo: String) {
        viewModelScope.launch(exceptionHandler) {
            val removed = safeApiCall {
                AccountRemovalApiProvider.billingApi.deleteAccount(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getLoginName(),
                    accountNo
                )
            }
            if (removed is ApiResult.Success) {
                val acc = AccountStore.getCurrentAccount()
                if (acc?.activeAccount == accountNo)
                    switchToActivePersonalAccount()
                else
                    activeAccountSwitched.value = true
            }
        }
    }

    /**
     * Fetches the login's bill accounts and stores the first one as active, then reloads the
     * active account into AccountStore. If the response or its list is null, the DAO is left
     * untouched but AccountStore is still reloaded and true is posted.
     */
    override fun switchToActivePersonalAccount() {
        viewModelScope.launch(exceptionHandler) {

            val response = apiCall {
                ApiProvider.userApi.getBillAccounts(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    logonName = AccountStore.getLoginName()
                )
            }

            when (response) {
                is ApiResult.Success -> {

                    val accs = response.data
                    accs?.apply {
                        data?.let { accounts ->
                            if (accounts.isNotEmpty()) {
                                DatabaseHolder.db.accountDao().updateActiveAccount(
                                    activeAccount = accounts[0].account_no,
                                    accountName = accounts[0].name.run {
                                        // A null or empty name falls back to the
                                        // personal_account_id string formatted with 1. A name of
                                        // "Home" is kept as it is.
                                        if (this.isNullOrEmpty())
                                            App.instance.resources.getString(R.string.personal_account_id, 1)
                                        else
                                            accounts[0].name!!
                                    }
                                )
                            } else {
                                // No bill accounts left, so the active account number and name are
                                // both cleared to empty strings.
                                DatabaseHolder.db.accountDao().updateActiveAccount(
                                    activeAccount = "",
                                    accountName = ""
                                )
                            }
                        }
                    }
                }
                else -> {
                    // Any non-success result returns early, so AccountStore keeps its previous
                    // account.
                    activeAccountSwitched.value = false
                    return@launch
                }
            }

            // Reading the row back from the DAO keeps AccountStore in step with what was just
            // written.
            val activeAccount = DatabaseHolder.db.accountDao().getActiveAccount()
            AccountStore.setCurrentAccount(activeAccount)
            activeAccountSwitched.value = true
        }
    }

    /**
     * Removes the current login from this device only, with no server call. The next stored
     * account, if any, becomes current. Observers receive the remaining list, which is empty when
     * none are left, in which case AccountStore is set to null.
     */
    fun removeUserFromApplication() {
        viewModelScope.launch(exceptionHandler) {
            DatabaseHolder.db.accountDao().apply {
                // The password cache is keyed by the account id as text, so this must run before
                // the current account is replaced. With no current account, the key "-1" is
                // removed instead.
                PasswordStore.passwordCache.remove((AccountStore.getCurrentAccount()?.id ?: -1).toString())
                PasswordStore.savePasswords(PasswordStore.passwordCache)

                AccountStore.getCurrentAccount()?.let { deleteAccount(it) }

                val remainingAccounts = getAllAccounts()
                val newActiveAccount = if (remainingAccounts.isNotEmpty()) {
                    remainingAccounts.firstOrNull() // Activate the first available account
                } else {
                    null // No accounts left
                }

                newActiveAccount?.let {
                    // Sets the flag on the in-memory object as well, because setActiveAccount only
                    // receives the id and AccountStore is handed this same object.
                    it.isActive = true
                    setActiveAccount(it.id)
                }

                AccountStore.setCurrentAccount(newActiveAccount)

                // The qualifier is needed because the local remainingAccounts hides the LiveData
                // property.
                this@RemoveViewModel.remainingAccounts.value = remainingAccounts
            }
        }
    }

    /**
     * Deletes the user on the server first. Only on success does it run the same local cleanup and
     * reselection as removeUserFromApplication.
     */
    fun removeUserFromPlatform() {
        viewModelScope.launch(exceptionHandler) {
            val removed = apiCall {
                AccountRemovalApiProvider.billingApi.deleteUser(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getLoginName(),
                    "session"
                )
            }
            if (removed is ApiResult.Success) {
                DatabaseHolder.db.accountDao().apply {
                    PasswordStore.passwordCache.remove((AccountStore.getCurrentAccount()?.id ?: -1).toString())
                    PasswordStore.savePasswords(PasswordStore.passwordCache)

                    AccountStore.getCurrentAccount()?.let { deleteAccount(it) }

                    val remainingAccounts = getAllAccounts()
                    val newActiveAccount = if (remainingAccounts.isNotEmpty()) {
                        remainingAccounts.firstOrNull() // Activate the first available account
                    } else {
                        null // No accounts left
                    }

                    newActiveAccount?.let {
                        it.isActive = true
                        setActiveAccount(it.id)
                    }

                    AccountStore.setCurrentAccount(newActiveAccount)

                    this@RemoveViewModel.remainingAccounts.value = remainingAccounts
                }
            }
        }
    }

    /**
     * Clears the email by sending an empty value. On success it clears the stored email and
     * reloads the active account so AccountStore sees the change. A failure posts nothing.
     */
    fun removeUserLoginEmail() {
        viewModelScope.launch(exceptionHandler) {
            val removed = apiCall {
                ApiProvider.userApi.updateUserData(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    language = getLanguageLocaleTag(),
                    logonName = AccountStore.getLoginName(),
                    email = ""
                )
            }
            if (removed is ApiResult.Success) {
                DatabaseHolder.db.accountDao().apply {

                    updateEmail("")

                    val newActiveAccount = getActiveAccount()
                    AccountStore.setCurrentAccount(newActiveAccount)

                    loginRemoved.value = true
                }
            }
        }
    }

    /**
     * Same flow as removeUserLoginEmail, but for the phone field.
     */
    fun removeUserLoginPhone() {
        viewModelScope.launch(exceptionHandler) {
            val removed = apiCall {
                ApiProvider.userApi.updateUserData(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    language = getLanguageLocaleTag(),
                    logonName = AccountStore.getLoginName(),
                    phone = ""
                )
            }
            if (removed is ApiResult.Success) {
                DatabaseHolder.db.accountDao().apply {

                    updatePhone("")

                    val newActiveAccount = getActiveAccount()
                    AccountStore.setCurrentAccount(newActiveAccount)

                    loginRemoved.value = true
                }
            }
        }
    }

    companion object {
        /**
         * Returns the login name, passed through formatPhoneMask when AppHelpers.isPhone accepts
         * it, and unchanged otherwise.
         */
        fun getStoredSessionId(): String {
            return when (AppHelpers.isPhone(AccountStore.getLoginName())) {
                true -> formatPhoneMask(AccountStore.getLoginName())
                false -> AccountStore.getLoginName()
            }
        }
    }
}
