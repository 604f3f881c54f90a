package com.cyvabex.client.ui.home

import androidx.lifecycle.viewModelScope
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import kotlinx.coroutines.launch

class HomeViewModel : BaseGlobalErrorsViewModel() {

    fun sendRequestForElectronicBillOn(logon: String, account: String) {
        // Uncaught failures go to exceptionHandler, and nothing is returned to the caller.
        viewModelScope.launch(exceptionHandler) {
            safeApiCall { electronicBillRequest(logon, account) }
        }
    }

}
