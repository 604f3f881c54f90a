package com.cyvabex.client.common.base.viewmodel

import android.os.Build
import androidx.lifecycle.viewModelScope
import accountinfo.AccountInfoApiHolder
import com.cyvabex.client.api.user.data.BillAccApiModel
import userapi.ApiProvider
import com.cyvabex.client.util.AccountStore
import kotlinx.coroutines.launch
import retrofit2.Response

open class BaseGlobalErrorsViewModel : BaseViewModel() {
    /**
     * With no current account an empty session id is still sent.
     */
    private suspend fun switchToActivePersonalAccountResponse(): Response<BillAccApiModel> {
        return ApiProvider.userApi.getBillAccounts(
            AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
            AccountStore.getLoginName()
        )
    }
    fun sendReview(text: String,rating: Int) {
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared first.
        viewModelScope.launch {
            getVoidResult().k(
                safeApiCall {
                    // Each field rereads the current account; without one, session and account go
                    // as empty strings, email and phone as null, and the name as "null null null".
                    AccountInfoApiHolder.api.sendReview(
                        AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
                        AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
                        text,
                        rating,
                        "Android",
                        "BRAND = ${Build.BRAND}\nMODEL = ${Build.MODEL}\nPRODUCT = ${Build.PRODUCT}",
                        "SDK = ${Build.VERSION.SDK_INT}\nVERSION.RELEASE = ${Build.VERSION.RELEASE}",
                        null,
                        AccountStore.getCurrentAccount()?.email,
                        AccountStore.getCurrentAccount()?.phone,
                        "${AccountStore.getCurrentAccount()?.lastName} ${AccountStore.getCurrentAccount()?.firstName} ${AccountStore.getCurrentAccount()?.middleName}"
                    )
                }
            )
        }
    }
}
