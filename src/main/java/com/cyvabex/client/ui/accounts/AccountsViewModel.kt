/*
 * Supplies the account sheet's data by reading every account from the database once, and switches
 * the active account on request. Database work runs through exceptionHandler from the base view
 * model.
 */
package com.cyvabex.client.ui.accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountStore
import database.DatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountsViewModel : BaseGlobalErrorsViewModel() {
    /**
     * The liveData builder runs this block when the LiveData first gets an active observer,
     * emitting a single list.
     */
    val accounts: LiveData<List<Account>> = liveData(Dispatchers.IO + exceptionHandler) {
        val accounts = DatabaseHolder.db.accountDao().getAllAccounts()

        emit(accounts)
    }

    val activeAccount = MutableLiveData<Account>()

    fun activateAccount(id: Int) {
        viewModelScope.launch(exceptionHandler) {
            val accountDao = DatabaseHolder.db.accountDao()
            accountDao.setActiveAccount(id)
            // The active account is read back after the update, so AccountStore and activeAccount
            // both hold the database's result.
            AccountStore.setCurrentAccount(accountDao.getActiveAccount())
            activeAccount.postValue(AccountStore.getCurrentAccount())
        }
    }
}
