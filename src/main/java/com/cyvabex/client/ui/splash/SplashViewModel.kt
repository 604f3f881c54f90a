/*
 * Reads the stored phone number and the active account from the local database and reports each
 * result through LiveData for the splash screen. Signing out clears the sessions and then makes
 * the first stored account active.
 */
package com.cyvabex.client.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountStore
import database.DatabaseHolder
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {

    val phoneNumber = MutableLiveData<String?>()
    val isPhoneValid = MutableLiveData<Boolean>()

    init {
        // Start the phone number check as soon as the view model is created
        checkPhoneNumber()
    }

    fun checkPhoneNumber() {
        viewModelScope.launch(exceptionHandler) {
            val number = DatabaseHolder.db.utilDao().getPhoneNumber()
            phoneNumber.value = number
        }
    }

    fun checkActiveAccountSessionId() {
        viewModelScope.launch(exceptionHandler) {
            val account = DatabaseHolder.db.accountDao().getActiveAccount()
            // Valid means an active account exists and its session id is neither null nor blank.
            // Only then is that account made current.
            if (account != null && account.sessionId.isNullOrBlank().not()) {
                AccountStore.setCurrentAccount(account)
                isPhoneValid.value = true
            } else {
                isPhoneValid.value = false
            }
        }
    }

    fun signOut() {
        viewModelScope.launch(exceptionHandler) {
            val accountDao = DatabaseHolder.db.accountDao()
            // The list is read before the sessions are cleared, and accounts[0] below comes from
            // it.
            val accounts = accountDao.getAllAccounts() as ArrayList<Account>
            accountDao.updateSessionId("")
            accountDao.updateActiveAccount("", "")
            // When no accounts are stored, the method stops after the clearing calls.
            if (accounts.isEmpty()) {
                return@launch
            }
            // The first account is activated and then re-read, so AccountStore gets the record as
            // it is now stored.
            accountDao.setActiveAccount(accounts[0].id)
            AccountStore.setCurrentAccount(accountDao.getActiveAccount())
        }
    }
}
