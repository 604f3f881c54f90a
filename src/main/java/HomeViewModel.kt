package com.cyvabex.client.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import accountinfo.AccountInfoApiHolder
import com.cyvabex.client.App
import com.cyvabex.client.api.personalaccount.data.NotificationsApiModel
import com.cyvabex.client.api.personalaccount.data.NotificationsResponseApiModel
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import userapi.ApiProvider
import kotlinx.coroutines.launch
import database.DatabaseHolder
import result.ApiResult

class HomeViewModel : BaseGlobalErrorsViewModel() {
    val notifications = MutableLiveData<List<NotificationsApiModel>>()
    val billAccount = MutableLiveData<BillAccApiModel?>()

    fun loadNotifications() {
        viewModelScope.launch {
            val result = safeApiCall {
                AccountInfoApiHolder.api.getNotifications(
                    AccountStore.getCurrentAccount()?.sessionId ?: ""
                )
            }

            when (result) {
                is ApiResult.Success<NotificationsResponseApiModel> -> {
                    val uniqueList = mutableListOf<NotificationsApiModel>()
                    val uniqueTitles = App.Prefs.getDisplayedNotificationIds()
                    // A null response or null data skips the loop, which leaves the list empty, so
                    // nothing is posted.
                    result.data?.data?.forEach { item ->
                        val itemId = item.id
                        val isActive = item.is_active
                        // Active notifications whose id is not in the stored set
                        val notShownYet = isActive == 1 && !uniqueTitles.contains(itemId)

                        if (notShownYet) uniqueList.add(item)
                    }
                    // Posts only when at least one new notification is found, so observers keep
                    // the previous list rather than receiving an empty one.
                    if (uniqueList.isNotEmpty()) {
                        notifications.value = uniqueList
                    }
                }

                is ApiResult.Failure -> Unit
                else -> Unit
            }
        }
    }

    fun loadPersonalAccounts() {
        viewModelScope.launch {
            when (val result = safeApiCall {
                ApiProvider.userApi.getBillAccounts(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getLoginName()
                )
            }) {
                is ApiResult.Success<BillAccApiModel?> -> {
                    val list = result.data?.data
                    list?.let {
                        // With no bill accounts, the stored account is rewritten and the current
                        // account reloaded from the DAO so memory and database agree.
                        if (list.isEmpty()) {
                            val accountDao = DatabaseHolder.db.accountDao()
                            accountDao.replaceAccount("", "")
                            AccountStore.setCurrentAccount(
                                accountDao.getAccount()
                            )
                        } else {
                            // Picks the first bill account only when none is active yet, so an
                            // existing selection survives a reload.
                            if (AccountStore.getCurrentAccount()?.activeAccount.isNullOrEmpty()) {
                                setFirstAccToActivePersonalAcc(list)
                            }
                        }
                    }
                    // Posted even when the response data is null.
                    billAccount.value = result.data
                    // Must run after the account handling above, since it reads the active account
                    // those steps may have just set.
                    isLoadingState.value =
                        !AccountStore.getCurrentAccount()?.activeAccount.isNullOrEmpty()
                }
                else -> isLoadingState.value = false
            }
        }
    }

    fun registerPushNotificationsOnBack(deviceId: String, deviceToken: String) {
        viewModelScope.launch {
            val result = safeApiCall {
                ApiProvider.userApi.registerDeviceToken(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getLoginName(),
                    deviceId,
                    deviceToken,
                    "firebase_messaging"
                )
            }

            when (result) {
                is ApiResult.Success -> App.pushTokenSendingFlag = true
                else -> Unit
            }
        }
    }

    fun sendRequestForElectronicBillOn(
        logon: String,
        account: String
    ) {
        viewModelScope.launch {
            // The result is discarded; no state changes whichever way the call ends.
            safeApiCall {
                ApiProvider.userApi.sendElectronicBillRequest(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    logon,
                    account
                )
            }
        }
    }
}
