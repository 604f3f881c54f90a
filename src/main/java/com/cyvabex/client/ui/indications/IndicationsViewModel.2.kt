package com.cyvabex.client.ui.indications

import accountinfo.AccountInfoApi
import accountinfo.AccountInfoApiHolder
import androidx.lifecycle.viewModelScope
import banner.BannerApi
import banner.BannerApiHolder
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.api.banners.data.BannerListResponseApiModel
import com.cyvabex.client.api.gasmeters.data.GasMeterDataObjectApiModel
import com.cyvabex.client.api.personalaccount.data.AccountInfoResponseApiModel
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.util.AccountStore
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import result.ApiResult
import uistate.AccountInfoState
import userapi.ApiProvider
import userapi.UserApiService

/**
 * ViewModel для работы с показаниями
 */
class IndicationsViewModel : BaseGlobalErrorsViewModel() {

    // Общий список приборов
    lateinit var listGasMeterData: ArrayList<GasMeterData>

    // Лист приборов учета
    val meterList = ResultLiveData<List<GasMeterData>>()

    // Сообщение об ошибке
    val message = ResultLiveData<String>()

    // Список баннеров
    val banners = ResultLiveData<ApiResult<BannerListResponseApiModel>>()

    // Список лицевых счетов
    var accountList: List<String> = emptyList()

    // Данные по лицевым счетам
    val billAccounts = ResultLiveData<ApiResult<BillAccApiModel>>()

    // UI состояние
    val uiState = AccountInfoState(0)

    val uiStateLiveData = ResultLiveData<AccountInfoState>()

    fun loadMeterList() {
        // With no active account (null or empty) the set-meter message is shown and no request is
        // made.
        if (!AccountStore.getCurrentAccount()?.activeAccount.isNullOrEmpty()) {
            viewModelScope.launch(exceptionHandler) {
                val result = safeApiCall { getMeterListResponse() }
                // Only a Success result is handled; any other result leaves meterList and message
                // unchanged here.
                if (result is ApiResult.Success) {
                    val data: List<GasMeterDataObjectApiModel>? = result.data?.data
                    if (!data.isNullOrEmpty()) {
                        // The list is rebuilt on each non-empty load. Until the first such load it
                        // is unset, and reading it throws.
                        listGasMeterData = arrayListOf()
                        for (meter in data)
                            listGasMeterData.add(GasMeterData(meter))
                        // Получение информации о счете
                        val accountNo: String = AccountStore.getCurrentAccount()?.activeAccount ?: ""
                        // Account info is requested only after meters were found, and always for
                        // the account number read once above.
                        viewModelScope.launch(exceptionHandler) {
                            val resultAcc = safeApiCall {
                                val accountInfoApi: AccountInfoApi = AccountInfoApiHolder.api
                                run {
                                    // If the current account is gone by now, the request is still
                                    // sent with an empty session id.
                                    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                                    accountInfoApi.getAccountInfo(sessionId, accountNo)
                                }
                            }
                            if (resultAcc is ApiResult.Success) {
                                val data: AccountInfoResponseApiModel? = resultAcc.data
                                val accountInfo = data?.data
                                if (accountInfo != null) {
                                    // An external gas supplier gets the no-data message even
                                    // though meters were returned.
                                    when(accountInfo.is_external_gas_supplier) {
                                        true -> message.value =
                                            App.instance.resources
                                                .getString(R.string.indicators_no_data)
                                        else -> {
                                            // A null type becomes an empty string, which matches
                                            // no entry, so the lookup below throws.
                                            val accountType = accountInfo.type ?: ""
                                            // A throw here ends this coroutine and goes to
                                            // exceptionHandler, so no message is set.
                                            when(AccountType.getAccountTypeByName(accountType)) {
                                                // Meterless and apartment accounts get the set-meter
                                                // message instead of the meter list.
                                                AccountType.METERLESS,
                                                AccountType.APARTMENT -> {
                                                    message.value =
                                                        App.instance.resources
                                                            .getString(R.string.indicators_set_individual_gas_meter)
                                                }
                                                else -> getListGasMeterData(accountNo)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached when the response holds a null or empty meter list.
                        message.value =
                            App.instance.resources.getString(R.string.indicators_no_data)
                    }
                }
            }
        } else {
            message.value =
                App.instance.resources
                    .getString(R.string.indicators_set_individual_gas_meter)
        }
    }

    fun getAccounts(logon: String) {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                val provider: UserApiService = ApiProvider.userApi
                run {
                    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                    provider.getBillAccounts(sessionId, logon)
                }
            }
            // The result is posted as-is, failures included, so observers must check its type.
            billAccounts.value = result
        }
    }

    fun getBanners() {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                val provider: BannerApi = BannerApiHolder.api
                run {
                    provider.getBanners()
                }
            }
            // Posted as-is, like billAccounts; failures reach observers too.
            banners.value = result
        }
    }

    enum class AccountType(val type: String) {

        // Обычный
        NORMAL("normal"),

        // Без прибора учета
        METERLESS("meterless"),

        // Одноставочный
        SINGLE("single"),

        // Многоставочный
        MULTI("multi"),

        // Многоквартирный дом
        APARTMENT("apartment");

        /**
         * Names must match the type strings exactly, including case.
         */
        companion object {

            // Throws NoSuchElementException when no type matches
            fun getAccountTypeByName(name: String): AccountType =
                AccountType.values().first { it.type == name }

        }

    }

}
