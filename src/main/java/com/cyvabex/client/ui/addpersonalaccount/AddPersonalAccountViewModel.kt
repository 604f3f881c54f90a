/*
 * Adds a personal account through a chain of three requests, each started only after the previous
 * one succeeds: register the account, fetch its data, then reload the user's bill accounts. The
 * single mutable `state` object collects the address, account number, name and capacity flag along
 * the way and is published through `stateLiveData` at the end. A failure at any step of that chain
 * is posted to `statusLiveData` and stops the chain. Gas companies are loaded once at construction
 * into their own LiveData, and their failures are ignored.
 */
package com.cyvabex.client.ui.addpersonalaccount

import accountinfo.AccountInfoApiHolder
import accountform.AccountFormState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import result.ApiResult
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.api.personalaccount.data.GasCompanyDataObjectApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import database.DatabaseHolder
import kotlinx.coroutines.launch
import userapi.ApiProvider

class AddPersonalAccountViewModel : BaseGlobalErrorsViewModel() {

    companion object {
        const val DEFAULT_TAB_POSITION = 0
    }

    /**
     * The same instance is mutated in place and posted again each time, so observers always
     * receive one shared reference.
     */
    val state: AccountFormState = AccountFormState()

    val stateLiveData = MutableLiveData<AccountFormState>()

    /**
     * Only the three add-account steps write here; the gas company request never does.
     */
    val statusLiveData = MutableLiveData<ApiResult.Failure>()

    /**
     * Nullable, so a Success whose data is null posts null instead of a list.
     */
    val gasCompaniesLiveData = MutableLiveData<List<GasCompanyDataObjectApiModel>?>()

    init {
        // Starts loading the gas companies as soon as the view model is created
        getGasCompanies()
    }

    fun addPersonalAccount(
        accountNo: String,
        parameterX: String,
        counterNumber: String,
        mode: String,
        cityMode: String,
        cityId: Int,
    ) {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                // With no current account the session id becomes an empty string rather than
                // aborting the call.
                val sessionId = AccountStore.getCurrentAccount()?.sessionId.orEmpty()
                val login = AccountStore.getLoginName()
                AccountInfoApiHolder.api.addAccount(
                    sessionId,
                    login,
                    cityId,
                    accountNo,
                    parameterX,
                    counterNumber,
                    mode,
                    cityMode,
                )
            }

            when (result) {
                is ApiResult.Success -> {
                    // Arguments are passed by position, and getAccountNumber orders them
                    // differently from addPersonalAccount, so keep this order if either signature
                    // changes.
                    getAccountNumber(accountNo, mode, cityMode, parameterX, counterNumber)
                }

                is ApiResult.Failure -> {
                    statusLiveData.value = result
                }

                else -> Unit
            }
        }
    }

    private fun getAccountNumber(
        accountNo: String,
        mode: String,
        cityMode: String,
        parameterX: String,
        counterNumber: String,
    ) {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                AccountInfoApiHolder.api.getAccountData(
                    accountNo,
                    mode,
                    cityMode,
                    parameterX,
                    counterNumber,
                )
            }

            when (result) {
                is ApiResult.Success -> {
                    // The address is only overwritten when the response contains one; otherwise
                    // any earlier value stays.
                    result.data?.data?.full_address?.let { state.fullAddress = it }
                    // This must be set before getPersonalAccounts runs, because that step looks
                    // the account up by this number.
                    state.accountNo = accountNo
                    getPersonalAccounts()
                }

                is ApiResult.Failure -> {
                    statusLiveData.value = result
                }

                else -> Unit
            }
        }
    }

    fun getGasCompanies() {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                AccountInfoApiHolder.api.getGasCompanies(System.currentTimeMillis())
            }

            // On Failure the list keeps its previous value and no error is reported.
            when (result) {
                is ApiResult.Success -> {
                    gasCompaniesLiveData.value = result.data
                }

                is ApiResult.Failure -> Unit

                else -> Unit
            }
        }
    }

    private fun getPersonalAccounts() {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                val sessionId = AccountStore.getCurrentAccount()?.sessionId.orEmpty()
                val login = AccountStore.getLoginName()
                ApiProvider.userApi.getBillAccounts(
                    sessionId,
                    login,
                )
            }

            when (result) {
                is ApiResult.Success -> {
                    // Missing data ends the coroutine without posting either state or status.
                    val accounts = result.data?.data ?: return@launch
                    // The limit is strict: 24 accounts gives true, 25 gives false.
                    state.availableToAddMore = accounts.count() < 25
                    state.name =
                        accounts.find { it.account_no == state.accountNo }?.name ?: ""
                    // When no name is found, a resource string is formatted with the account
                    // count, so three accounts give the name with 3.
                    if (state.name.isBlank()) state.name =
                        App.instance.getString(R.string.personal_account_id, accounts.size)
                    val accountDao = DatabaseHolder.db.accountDao()
                    // The row is updated first and then read back, so AccountStore receives the
                    // already renamed active account.
                    accountDao.updateActiveAccount(state.accountNo, state.name)
                    AccountStore.setCurrentAccount(accountDao.getActiveAccount())
                    // State is posted last, after the store has been updated.
                    stateLiveData.value = state
                }

                is ApiResult.Failure -> {
                    statusLiveData.value = result
                }

                else -> Unit
            }
        }
    }
}
