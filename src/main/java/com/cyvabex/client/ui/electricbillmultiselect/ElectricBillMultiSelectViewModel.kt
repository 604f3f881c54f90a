/*
 * Sends an electronic-bill request for one account in a coroutine tied to this view model.
 * Failures go to the base class's exceptionHandler.
 */
package com.cyvabex.client.ui.electricbillmultiselect

import androidx.lifecycle.viewModelScope
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import userapi.ApiProvider
import kotlinx.coroutines.launch

class ElectricBillMultiSelectViewModel : BaseGlobalErrorsViewModel() {

    fun sendRequestForElectronicBillOn(logon: String, account: String) {
        viewModelScope.launch(exceptionHandler) {
            apiCall {
                // If no account is currently stored, an empty session id is sent.
                ApiProvider.userApi.sendElectronicBillRequest(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    logon,
                    account
                )
            }
        }
    }
}
