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
import state.AccountInfoState

class HomeViewModel : BaseGlobalErrorsViewModel() {

    val uiState: ResultLiveData<AccountInfoState> = ResultLiveData()
    val consumptionData: ResultLiveData<ApiResult<ConsumptionHistoryResponseApiModel>> =
        ResultLiveData()
    val banners: ResultLiveData<ApiResult<BannerListResponseApiModel>> = ResultLiveData()
    val loadingState: ResultLiveData<Boolean> = ResultLiveData()
    val accountInfo: ResultLiveData<Pair<String, String>> = ResultLiveData()
    val accountDetails: ResultLiveData<Pair<String, String>> = ResultLiveData()
    val deliveryCalculation = AccountInfoState(0)

    val paperBillStatuses: ResultLiveData<ApiResult<PaperBillStatusesApiModel>> = ResultLiveData()
    val notifications: ResultLiveData<List<NotificationsApiModel>> = ResultLiveData()
    val billAccount: ResultLiveData<BillAccApiModel> = ResultLiveData()
    val commonNotifications: ResultLiveData<ApiResult<CommonNotificationsResponseApiModel>> =
        ResultLiveData()

    init {
        viewModelScope.launch(ioDispatcher) {
            val utilDao = DatabaseHolder.db.utilDao()
            // Only an explicit false triggers disableBiometric. A null result leaves the stored
            // setting untouched.
            if (utilDao.isBiometricEnabled() == false) {
                utilDao.disableBiometric()
            }
        }
    }

    /**
     * The list must not be empty, because indexing element 0 throws on an empty list.
     */
    private suspend fun setFirstAccToActivePersonalAcc(
        personalAccList: List<BillAccDataObjectApiModel>
    ) {
        val accountDao = DatabaseHolder.db.accountDao()
        accountDao
            .setActivePersonalAccount(
                accountID = personalAccList[0].account_no,
                accountName = if (personalAccList[0].name.isNullOrEmpty()) {
                    // A null or empty name falls back to the formatted resource string with 1 as
                    // its argument.
                    App.instance
                        .resources
                        .getString(
                            R.string.personal_account_id, 1
                        )
                } else {
                    personalAccList[0].name!!
                }
            )
        // The account is re-read from the database after the update, so AccountStore holds the
        // stored row.
        val activeAcc = accountDao.getActiveAccount()
        AccountStore.setCurrentAccount(activeAcc)
    }


    fun getBanners() {
        viewModelScope.launch(ioDispatcher) {
            // postValue is used because this runs on ioDispatcher, off the main thread.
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
                // A missing session or account is sent as an empty string. The call is still made.
                PaymentApiHolder.api.getDeliveryCalculation(AccountStore.getCurrentAccount()?.sessionId ?: "", AccountStore.getCurrentAccount()?.activeAccount ?: "",
                    System.currentTimeMillis())
            }

            if (response is ApiResult.Success) {
                // saldo_distribution is negated, so -150.5 becomes a balance of 150.5. A null
                // value at any level gives 0.0. Delivery volumes are requested only after this
                // success.
                deliveryCalculation.balance = response.data?.data?.saldo_distribution?.let { it.toDouble() * -1 } ?: 0.0
                getDeliveryPaymentVolumes()
            } else {
                // Any failed call resets the balance to 0.0 instead of keeping an earlier value.
                deliveryCalculation.balance = 0.0
            }
        }
    }

    fun getConsumptionData() {
        viewModelScope.launch(ioDispatcher) {
            consumptionData.postValue(
                safeApiCall {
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
}
