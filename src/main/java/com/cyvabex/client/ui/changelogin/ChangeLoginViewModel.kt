/*
 * Asks the user API whether a login already exists and publishes the wrapped outcome through a
 * live data field for observers, running the request in the view model's coroutine scope.
 */
package com.cyvabex.client.ui.changelogin

import androidx.lifecycle.viewModelScope
import userapi.ApiProvider
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import okhttp3.ResponseBody
import result.ApiResult

class ChangeLoginViewModel : BaseGlobalErrorsViewModel() {

    /**
     * Holds only the latest check's result, and each call to checkIsUserExist replaces it.
     */
    val userExistsResult = ResultLiveData<ApiResult<ResponseBody>>()

    fun checkIsUserExist(login: String) {
        // Tied to viewModelScope, so a pending check is cancelled when the view model is cleared.
        viewModelScope.launch(exceptionHandler) {
            userExistsResult.setValue(
                apiCall {
                    // Without a logged-in account the request goes out with an empty session id
                    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                    ApiProvider.userApi.checkUserExist(sessionId, login)
                }
            )
        }
    }
}
