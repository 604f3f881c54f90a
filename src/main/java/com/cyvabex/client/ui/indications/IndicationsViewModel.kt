/*
 * Loads gas meter data for the active account and publishes it, or a message string, through
 * ResultLiveData fields for the indications screen. loadMeterList fetches the meter list and then
 * the account info, and the supplier flag and account type decide whether a message is posted or
 * getListGasMeterData runs. getListGasMeterData fills each GasMeterData in listGasMeterData with
 * readings before posting meterList. getAccounts and getBanners are separate requests that post
 * their raw ApiResult. Each coroutine started here uses viewModelScope with exceptionHandler, and
 * session ids come from AccountStore, or an empty string when there is no current account.
 */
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
import state.AccountInfoState
import userapi.ApiProvider
import userapi.UserApiService
import w6.GasMeterApiHolder
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.util.calendar
import com.cyvabex.client.util.dateFormat
import com.cyvabex.client.util.getCurrentDateFormatted
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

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
    val uiState = AccountInfoState()

    val uiStateLiveData = ResultLiveData<AccountInfoState>()

    /**
     * Works in two chained stages: the meter list first, then the account info, which is requested
     * only once the list is non-empty and has been copied into listGasMeterData.
     */
    fun loadMeterList() {
        // A null current account also fails this check and lands in the else branch.
        if (!AccountStore.getCurrentAccount()?.activeAccount.isNullOrEmpty()) {
            viewModelScope.launch(exceptionHandler) {
                // Only a Success result goes on; a Success with null or empty data posts the
                // no-data message instead.
                val result = safeApiCall { getMeterListResponse() }
                if (result is ApiResult.Success) {
                    val data: List<GasMeterDataObjectApiModel>? = result.data?.data
                    if (!data.isNullOrEmpty()) {
                        // A fresh list replaces the previous one on each successful load, so
                        // meters from an earlier call do not pile up.
                        listGasMeterData = arrayListOf()
                        for (meter in data)
                            listGasMeterData.add(GasMeterData(meter))
                        // Получение информации о счете
                        val accountNo: String = AccountStore.getCurrentAccount()?.activeAccount ?: ""
                        // This inner launch is not awaited, so the outer coroutine ends at once;
                        // accountNo is read before the launch, so this request and the later meter
                        // requests use the same account.
                        viewModelScope.launch(exceptionHandler) {
                            val resultAcc = safeApiCall {
                                val accountInfoApi: AccountInfoApi = AccountInfoApiHolder.api
                                run {
                                    // The session id is read when the request runs and becomes an
                                    // empty string if there is no current account.
                                    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                                    accountInfoApi.getAccountInfo(sessionId, accountNo)
                                }
                            }
                            if (resultAcc is ApiResult.Success) {
                                val data: AccountInfoResponseApiModel? = resultAcc.data
                                val accountInfo = data?.data
                                if (accountInfo != null) {
                                    // Only true shows the no-data text; any other value goes on to
                                    // the account type check.
                                    when(accountInfo.is_external_gas_supplier) {
                                        true -> message.value =
                                            App.instance.resources
                                                .getString(R.string.indicators_no_data)
                                        else -> {
                                            val accountType = accountInfo.type ?: ""
                                            // An empty or unknown type makes getAccountTypeByName
                                            // throw before any branch runs; "meterless" or
                                            // "apartment" posts the advice message, while
                                            // "normal", "single" or "multi" loads the per-meter
                                            // data.
                                            when(AccountType.getAccountTypeByName(accountType)) {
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
                        // The meter request succeeded but returned no meters.
                        message.value =
                            App.instance.resources.getString(R.string.indicators_no_data)
                    }
                }
            }
        } else {
            // A missing active account gets the same text as a meterless or apartment account.
            message.value =
                App.instance.resources
                    .getString(R.string.indicators_set_individual_gas_meter)
        }
    }

    /**
     * Every result, success or not, is posted to billAccounts, so observers must check the
     * ApiResult type.
     */
    fun getAccounts(logon: String) {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                val provider: UserApiService = ApiProvider.userApi
                run {
                    val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                    provider.getBillAccounts(sessionId, logon)
                }
            }
            billAccounts.value = result
        }
    }

    /**
     * As with getAccounts, the whole ApiResult goes to banners, including failures.
     */
    fun getBanners() {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                val provider: BannerApi = BannerApiHolder.api
                run {
                    provider.getBanners()
                }
            }
            banners.value = result
        }
    }

    /**
     * Runs the account-info request of loadGlobalInfo for the screen, which posts uiStateLiveData.
     */
    fun getGlobalInfo() {
        viewModelScope.launch(exceptionHandler) { loadGlobalInfo() }
    }

    /**
     * Precondition: listGasMeterData must already be assigned, or reading the lateinit field
     * throws. The method updates the meter objects in place and then posts that same list.
     */
    suspend fun getListGasMeterData(accountNo: String) {
        coroutineScope {
            // Each meter's requests are run one after another
            listGasMeterData.forEach {
                // lastReadData is set only for a Success with non-null data; otherwise the field
                // keeps its value.
                val lastData = async {
                    lastGasMeterReadAsync(accountNo, it)
                }.await()
                if (lastData is ApiResult.Success) {
                    if (lastData.data?.data != null) {
                        it.lastReadData = lastData.data!!.data
                    }
                }

                // Same rule as above: possibleData changes only for a Success with non-null data.
                val possibleData = async { safeApiCall { PossibleGasMeterRequest(accountNo, it) } }.await()
                if (possibleData is ApiResult.Success && possibleData.data?.data != null) {
                    it.possibleData = possibleData.data!!.data
                }

                val historyGasMeterData = async {
                    // The history request takes only accountNo, so each meter sends a request with
                    // the same arguments.
                    historyReadingsGasMeterAsync(accountNo)
                }.await()
                if (historyGasMeterData is ApiResult.Success) {
                    if (historyGasMeterData.data?.data != null) {
                        it.historyData = historyGasMeterData.data
                        // The set merges numbers from AppHelpers.meterNumbers with the history's
                        // meter_no list and drops duplicates: [A, B] plus [B, C] gives [A, B, C].
                        val resultList: MutableSet<String> = AppHelpers.meterNumbers(historyGasMeterData.data).toMutableSet()
                        resultList.addAll(it.historyData?.meter_no ?: listOf())
                        // accountList is replaced on each meter that has history, so it ends up
                        // holding the set built for the last such meter.
                        accountList = resultList.toList()
                    }
                }

                // Only meters whose modem field equals 1 request remotely collected readings.
                if (it.meterData.modem == 1) {
                    val remoteMeterage = async {
                        safeApiCall {
                            GasMeterApiHolder.api.getInfoAboutRemoteCollectMeterage(
                                AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
                                accountNo,
                                it.meterData.meter_no,
                                dateFormat.format(calendar.apply {
                                    // The range runs from the first day of the current month to
                                    // today: on the 17th, the start becomes the 1st of the same
                                    // month and year.
                                    time = Date()
                                    // Adding zero years leaves the year unchanged; only the day is
                                    // then moved to 1.
                                    add(Calendar.YEAR, 0)
                                    set(Calendar.DATE, 1)
                                }.time),
                                getCurrentDateFormatted()
                            )
                        }
                    }.await()
                    if (remoteMeterage is ApiResult.Success) {
                        if (remoteMeterage.data?.data != null) {
                            it.remoteData = remoteMeterage.data
                        }
                    }
                }
            }
            // When reached from loadMeterList, the list holds at least one meter, so meterList is
            // the branch that gets posted.
            if (listGasMeterData.isEmpty()) message.value =
                App.instance.resources.getString(R.string.indicators_no_data)
            else meterList.value = listGasMeterData
        }
    }

    /**
     * Lookup matches the lowercase type field, not the constant name, and is case-sensitive:
     * "normal" gives NORMAL, while "NORMAL" matches nothing.
     */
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

        companion object {

            // Throws NoSuchElementException when no type matches
            fun getAccountTypeByName(name: String): AccountType =
                AccountType.values().first { it.type == name }

        }

    }

}
