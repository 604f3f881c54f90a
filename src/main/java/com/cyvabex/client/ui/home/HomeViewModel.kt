/*
 * Keeps the home screen's data in ResultLiveData fields and fills them from network calls launched
 * in viewModelScope, some on Dispatchers.IO and others with exceptionHandler as their context.
 * Each loader reads the session id and active account from AccountStore when it runs and wraps its
 * request in safeApiCall. It then publishes the ApiResult or a value derived from it.
 * loadPersonalAccounts is the only method here that changes AccountStore: it writes an active
 * account to the local database and loads it back into the store. A loader called while no account
 * is set sends an empty string for the session and account. On creation the view model also checks
 * the biometric flag in the database in the background.
 */
package com.cyvabex.client.ui.home

import androidx.lifecycle.viewModelScope
import banner.BannerApiHolder
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.api.banners.data.BannerListResponseApiModel
import com.cyvabex.client.api.gasmeters.data.ConsumptionHistoryResponseApiModel
import com.cyvabex.client.api.personalaccount.data.CommonNotificationsResponseApiModel
import com.cyvabex.client.api.personalaccount.data.NotificationsApiModel
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.api.user.data.BillAccDataObjectApiModel
import com.cyvabex.client.api.user.data.PaperBillStatusesApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.getCurrentDateFormatted
import com.cyvabex.client.util.getStartOfYearsAgo
import database.DatabaseHolder
import w6.GasMeterApiHolder
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import paymentapi.PaymentApiHolder
import result.ApiResult
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import accountinfo.AccountInfoApiHolder
import com.cyvabex.client.api.personalaccount.data.NotificationsResponseApiModel
import userapi.ApiProvider
import state.AccountInfoState

/**
 * Coroutines started with ioDispatcher run off the main thread, so they publish with postValue.
 * Those started with only exceptionHandler keep viewModelScope's main dispatcher, which is why
 * they may assign .value directly.
 */
class HomeViewModel : BaseGlobalErrorsViewModel() {

    val uiState: ResultLiveData<AccountInfoState> = ResultLiveData()
    val consumptionData: ResultLiveData<ApiResult<ConsumptionHistoryResponseApiModel>> =
        ResultLiveData()
    val banners: ResultLiveData<ApiResult<BannerListResponseApiModel>> = ResultLiveData()
    /**
     * Set only by loadPersonalAccounts: true when an active account is set after the load, false
     * when it is empty or the call fails.
     */
    val loadingState: ResultLiveData<Boolean> = ResultLiveData()
    /**
     * Mutable backing fields; outside code is meant to observe them through the read-only LiveData
     * getters below.
     */
    internal val _account_info: ResultLiveData<Pair<String, String>> = ResultLiveData()
    internal val _account_details: ResultLiveData<Pair<String, String>> = ResultLiveData()
    val accountInfo: LiveData<Pair<String, String>> get() = _account_info
    val accountDetails: LiveData<Pair<String, String>> get() = _account_details
    /**
     * Not LiveData: getCalculationModel assigns its deliveryBalance directly from an IO coroutine,
     * so readers see the new value only after that coroutine has run.
     */
    val deliveryCalculation = AccountInfoState(0)

    val paperBillStatuses: ResultLiveData<ApiResult<PaperBillStatusesApiModel>> = ResultLiveData()
    val notifications: ResultLiveData<List<NotificationsApiModel>> = ResultLiveData()
    val accounts: ResultLiveData<BillAccApiModel> = ResultLiveData()
    val commonNotifications: ResultLiveData<ApiResult<CommonNotificationsResponseApiModel>> =
        ResultLiveData()
    private val ioDispatcher = Dispatchers.IO

    init {
        // Runs in the background once per instance and nothing waits for it, so loaders may start
        // before it finishes.
        viewModelScope.launch(ioDispatcher) {
            val utilDao = DatabaseHolder.db.utilDao()
            // The flag is cleared only when the DAO reports an explicit false.
            if (utilDao.isBiometricActive() == false) {
                utilDao.disableBiometric()
            }
        }
    }

    /**
     * Precondition: the list is non-empty, because index 0 is read without a check.
     * loadPersonalAccounts calls this only in its non-empty branch.
     */
    private suspend fun setFirstAccToActivePersonalAcc(
        personalAccList: List<BillAccDataObjectApiModel>
    ) {
        val accountDao = DatabaseHolder.db.accountDao()
        accountDao
            .updateActiveAccount(
                activeAccount = personalAccList[0].account_no,
                accountName = if (personalAccList[0].name.isNullOrEmpty()) {
                    App.instance
                        .resources
                        .getString(
                            R.string.personal_account_id, 1
                        )
                } else {
                    personalAccList[0].name!!
                }
            )
        // The active account is read back from the database so that AccountStore holds exactly the
        // stored row, not a copy built here.
        val activeAcc = accountDao.getActiveAccount()
        AccountStore.setCurrentAccount(activeAcc)
    }


    fun getBanners() {
        viewModelScope.launch(ioDispatcher) {
            // The whole ApiResult is posted, failures included, so observers handle both the
            // success and the error case.
            banners.postValue(
                safeApiCall(
                    {
                        BannerApiHolder.api.getBanners()
                    }
                )
            )
        }
    }




    fun getCalculationModel() {
        viewModelScope.launch(ioDispatcher) {
            val response = safeApiCall {
                PaymentApiHolder.api.getDeliveryCalculation(AccountStore.getCurrentAccount()?.sessionId ?: "", AccountStore.getCurrentAccount()?.activeAccount ?: "",
                    System.currentTimeMillis())
            }

            if (response is ApiResult.Success) {
                // The balance is negated, so saldo_distribution 120 becomes a deliveryBalance of
                // -120.0; a missing response, data or field gives 0.0.
                deliveryCalculation.deliveryBalance = response.data?.data?.saldo_distribution?.let { it.toDouble() * -1 } ?: 0.0
                // Delivery payment volumes are loaded only after a successful calculation and
                // after the balance has been set.
                loadDeliveryPaymentVolumes()
            } else {
                // On any non-success result the balance is reset to 0.0, so a stale value from an
                // earlier account does not remain.
                deliveryCalculation.deliveryBalance = 0.0
            }
        }
    }

    fun getConsumptionData() {
        viewModelScope.launch(ioDispatcher) {
            consumptionData.postValue(
                safeApiCall {
                    // The session and account are read separately, each falling back to an empty
                    // string; the date window ends at getCurrentDateFormatted().
                    GasMeterApiHolder.api.getConsumptionHistory(
                        sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                        accountNo = AccountStore.getCurrentAccount()?.activeAccount ?: "",
                        startDate = getStartOfYearsAgo(0),
                        endDate = getCurrentDateFormatted()
                    )
                }
            )
        }
    }

    fun loadNotifications() {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                AccountInfoApiHolder.api.getNotifications(
                    AccountStore.getCurrentAccount()?.sessionId ?: ""
                )
            }

            when (result) {
                is ApiResult.Success<NotificationsResponseApiModel> -> {
                    val uniqueList = mutableListOf<NotificationsApiModel>()
                    // Only read here; this method never adds ids to the stored set.
                    val uniqueTitles = App.Prefs.getDisplayedNotificationIds()
                    // Example: items with ids 5 (active 1), 6 (active 0) and 7 (active 1), and
                    // stored ids {7}, give the list [5].
                    result.data?.data?.forEach { item ->
                        val itemId = item.id
                        val isActive = item.is_active
                        // Active notifications whose id is not in the stored set
                        val notShownYet = isActive == 1 && !uniqueTitles.contains(itemId)

                        if (notShownYet) uniqueList.add(item)
                    }
                    // An empty result is not published, so observers keep the previous list and
                    // get no update. Failures are ignored in the same way.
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
        viewModelScope.launch(exceptionHandler) {
            // The account list is fetched for the logged-in user; the branches below keep
            // AccountStore and the database in step with it.
            when (val result = safeApiCall {
                ApiProvider.userApi.getBillAccounts(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getLoginName()
                )
            }) {
                is ApiResult.Success<BillAccApiModel?> -> {
                    val list = result.data?.data
                    list?.let {
                        // No accounts: the active account is cleared to empty strings in the
                        // database, and that empty row is loaded into AccountStore.
                        if (list.isEmpty()) {
                            val accountDao = DatabaseHolder.db.accountDao()
                            accountDao.updateActiveAccount("", "")
                            AccountStore.setCurrentAccount(
                                accountDao.getActiveAccount()
                            )
                        } else {
                            // An account that is already active is kept as it is; only when none
                            // is set does the first account in the list become active.
                            if (AccountStore.getCurrentAccount()?.activeAccount.isNullOrEmpty()) {
                                setFirstAccToActivePersonalAcc(list)
                            }
                        }
                    }
                    // Published even when the list is null, in which case the database and
                    // AccountStore are left untouched.
                    accounts.value = result.data
                    // True only if an active account is set once the branches above have run; any
                    // non-success result sets false and leaves accounts unchanged.
                    loadingState.value =
                        !AccountStore.getCurrentAccount()?.activeAccount.isNullOrEmpty()
                }
                else -> loadingState.value = false
            }
        }
    }

    fun registerPushNotificationsOnBack(deviceId: String, deviceToken: String) {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                // Registers the device token with the fixed token type "firebase_messaging".
                // App.pushTokenSendingFlag is set only on success, and a failure leaves it as it
                // was.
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
        viewModelScope.launch(exceptionHandler) {
            // The result is discarded: no LiveData is updated and nothing signals success or
            // failure to observers.
            safeApiCall {
                ApiProvider.userApi.sendElectronicBillRequest(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    logon,
                    account
                )
            }
        }
    }

    // The fragment's entry points to the suspend loaders in this package.
    fun getGasLastPayment() {
        viewModelScope.launch(exceptionHandler) { loadGasLastPayment() }
    }

    fun getDeliveryLastPayment() {
        viewModelScope.launch(exceptionHandler) { loadDeliveryLastPayment() }
    }

    fun loadCommonNotifications() {
        viewModelScope.launch(exceptionHandler) { updateCommonNotifications() }
    }

    fun loadPaperBillStatuses(logon: String) {
        viewModelScope.launch(exceptionHandler) { updatePaperBillStatuses(logon) }
    }
}
