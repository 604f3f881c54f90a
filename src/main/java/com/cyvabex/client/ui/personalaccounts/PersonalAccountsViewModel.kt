package com.cyvabex.client.ui.personalaccounts

import androidx.lifecycle.MutableLiveData
import userapi.ApiProvider
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import database.DatabaseHolder
import kotlinx.coroutines.launch
import retrofit2.Response

class PersonalAccountsViewModel : BaseGlobalErrorsViewModel() {
    val billAccount = MutableLiveData<Response<BillAccApiModel>>()
    val loading = MutableLiveData<Boolean>()

    fun getPersonalAccounts() {
        backgroundScope.launch {
            // With no current account the request still goes out, with an empty session id.
            billAccount.value = safeApiCall {
                ApiProvider.userApi.getBillAccounts(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    logonName = AccountStore.getLoginName()
                )
            }
        }
    }

    fun updatePersonalActiveAccount(number: String, name: String) {
        backgroundScope.launch {
            val accountDao = DatabaseHolder.db.accountDao()
            // Write the new active account before reading it back, so AccountStore gets the
            // updated row.
            accountDao.updateActiveAccount(
                loginName = number,
                activeAccount = name
            )
            val loggedinAccount = accountDao.getActiveAccount()
            AccountStore.setCurrentAccount(loggedinAccount)
            // Set only after AccountStore holds the re-read account, so observers see the new
            // selection.
            loading.value = true
        }


    }
}
