/*
 * Loads the bill accounts for the logged-in user and switches the active account, reporting each
 * result through LiveData. Both calls run on backgroundScope, which is why values are sent with
 * postValue.
 */
package com.cyvabex.client.ui.personalaccounts

import androidx.lifecycle.MutableLiveData
import result.ApiResult
import userapi.ApiProvider
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import database.DatabaseHolder
import kotlinx.coroutines.launch

class PersonalAccountsViewModel : BaseGlobalErrorsViewModel() {
    val billAccount = MutableLiveData<ApiResult<BillAccApiModel>>()
    val loading = MutableLiveData<Boolean>()

    fun getPersonalAccounts() {
        backgroundScope.launch {
            // The ApiResult produced by safeApiCall is posted as it is, so observers get both
            // success and failure through billAccount.
            billAccount.postValue(safeApiCall {
                ApiProvider.userApi.getBillAccounts(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    logonName = AccountStore.getLoginName()
                )
            })
        }
    }

    fun updatePersonalActiveAccount(number: String, name: String) {
        backgroundScope.launch {
            val accountDao = DatabaseHolder.db.accountDao()
            accountDao.updateActiveAccount(
                accountName = number,
                activeAccount = name
            )
            // The account is read back from the database after the update, so AccountStore holds
            // what is now stored.
            val loggedinAccount = accountDao.getActiveAccount()
            AccountStore.setCurrentAccount(loggedinAccount)
            // This is posted only after AccountStore is set, so an observer that reacts to true
            // reads the new current account. Nothing here ever posts false.
            loading.postValue(true)
        }


    }
}
