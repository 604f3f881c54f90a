/*
 * Sends a rename request for one personal account in a background coroutine, with the session id
 * and login name read from AccountStore at call time. On success it posts true to renamed. If the
 * renamed account is the active one, it first writes the new name to the database and reloads the
 * current account, so AccountStore holds the new name.
 */
package com.cyvabex.client.ui.renameaccount

import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import accountinfo.AccountInfoApiHolder
import database.DatabaseHolder
import result.ApiResult
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

/**
 * 修改個人帳戶名稱 view model
 */
class RenameAccountViewModel : BaseGlobalErrorsViewModel() {

    val renamed = MutableLiveData<Boolean>()

    /**
     * 修改個人帳戶名稱
     */
    fun updatePersonalAccount(accountNumber: String, name: String) {
        backgroundScope.launch {
            val result = safeApiCall {
                // With no current account, the request is still sent, using an empty session id.
                val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                AccountInfoApiHolder.api.updatePersonalAccount(
                    sessionId = sessionId,
                    logonName = AccountStore.getLoginName(),
                    accountNo = accountNumber,
                    name = name,
                    tel = null,
                    isEmailEnable = null,
                    isMobileEnable = null
                )
            }
            // Only a successful result is acted on here; any other result leaves the database and
            // renamed untouched.
            when (result) {
                is ApiResult.Success -> {
                    // 若修改的不是已選擇的帳戶，不需更新資料庫
                    if (AccountStore.getCurrentAccount()?.activeAccount != accountNumber) {
                        // postValue, unlike setValue, may be called from any thread, so it works
                        // inside this coroutine.
                        renamed.postValue(true)
                    } else {
                        // 修改的是已選擇的帳戶，更新資料庫中的名稱並重新載入目前帳戶
                        val accountDao = DatabaseHolder.db.accountDao()
                        accountDao.updateActiveAccountName(name)
                        // The name is written first so that getActiveAccount reads back the
                        // updated row into AccountStore.
                        AccountStore.setCurrentAccount(accountDao.getActiveAccount())
                        renamed.postValue(true)
                    }
                }
                else -> {}
            }
        }
    }
}
