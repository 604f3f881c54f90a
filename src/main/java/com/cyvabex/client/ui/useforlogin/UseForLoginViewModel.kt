package com.cyvabex.client.ui.useforlogin

import androidx.lifecycle.viewModelScope
import userapi.ApiProvider
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.util.AccountStore
import database.DatabaseHolder
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import result.ApiResult

class UseForLoginViewModel : BaseViewModel() {

    val loginResult = ResultLiveData<Boolean>()

    fun addPhoneLogin(phone: String, signature: String) {
        viewModelScope.launch(launchContext) {
            val result = apiCall {
                ApiProvider.userApi.addPhoneLogin(
                    AccountStore.getCurrentAccount()?.sessionId ?: "", phone, signature) }

            if (result !is ApiResult.Success) {
                loginResult.k(false)
                return@launch
            }

            val accountDao = DatabaseHolder.db.accountDao
            // The active account is switched before it is read back, so the store receives the
            // newly activated one.
            accountDao.setActiveAccount(phone)
            AccountStore.setCurrentAccount(accountDao.getActiveAccount())

            loginResult.k(true)
        }
    }
}
