/*
 * Fetches account, gas company, city and owned-company data and exposes each result through its
 * own LiveData. Every fetch runs in a coroutine on backgroundScope, wraps the request in
 * safeApiCall and posts the returned ApiResult with postValue, so updates arrive off the main
 * thread. Session id and active account are read from AccountStore at call time, and empty strings
 * are sent when no account is stored. Only getGlobalInfo interprets its response: it copies two
 * flags into scrollState and publishes that object through modeSelection.
 */
package com.cyvabex.client.ui.contacts

import androidx.lifecycle.MutableLiveData
import accountinfo.AccountInfoApiHolder
import entities.EntitiesServiceHolder
import com.cyvabex.client.api.personalaccount.data.AccountInfoResponseApiModel
import com.cyvabex.client.api.personalaccount.data.GasCompanyDataObjectApiModel
import com.cyvabex.client.api.personalaccount.data.OwnedCompaniesResponseApiModel
import com.cyvabex.client.api.cities.data.CitiesDataObjectApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import result.ApiResult
import com.cyvabex.client.util.AccountStore
import kotlinx.coroutines.launch

class ContactsViewModel : BaseGlobalErrorsViewModel() {
    val accountInfoData = MutableLiveData<ApiResult<AccountInfoResponseApiModel>>()
    val modeSelection = MutableLiveData<ModeSelection>()

    val gasCompaniesData =
        MutableLiveData<ApiResult<List<GasCompanyDataObjectApiModel>>>()

    val ownedCompaniesData =
        MutableLiveData<ApiResult<OwnedCompaniesResponseApiModel>>()


    val citiesData =
        MutableLiveData<ApiResult<List<CitiesDataObjectApiModel>>>()


    /**
     * Each successful getGlobalInfo call mutates and reposts this one instance, so modeSelection
     * observers receive the same object every time rather than a fresh copy.
     */
    var scrollState: ModeSelection = ModeSelection()


    fun getAccountNumber() {
        backgroundScope.launch {
            accountInfoData.postValue(safeApiCall {
                AccountInfoApiHolder.api.getAccountInfo(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getCurrentAccount()?.activeAccount ?: ""
                )
            })
        }
    }

    fun getGasCompanies() {
        backgroundScope.launch {
            gasCompaniesData.postValue(safeApiCall {
                AccountInfoApiHolder.api.getGasCompanies(System.currentTimeMillis())
            })
        }
    }

    /**
     * This loads cities rather than company details: it sends the company id as a string along
     * with two "all" arguments and posts the result to citiesData.
     */
    fun getGasCompanyDetails(gasCompanyId: Int) {
        backgroundScope.launch {
            citiesData.postValue(safeApiCall {
                EntitiesServiceHolder.service.getCities(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    "all",
                    "all",
                    System.currentTimeMillis(),
                    gasCompanyId.toString()
                )
            })
        }
    }

    fun getGlobalInfo() {

        backgroundScope.launch {
            val result = safeApiCall {
                AccountInfoApiHolder.api.getAccountInfo(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getCurrentAccount()?.activeAccount ?: ""
                )
            }
            // A failed call leaves scrollState and modeSelection untouched, so observers keep the
            // last published mode.
            if (result is ApiResult.Success) {
                scrollState.isExternalGasSupplier =
                    result.data?.data?.is_external_gas_supplier ?: false
                // This is true only when the field equals 1, and a missing field or data block
                // yields false.
                scrollState.isAlternative =
                    result.data?.data?.is_alternative?.equals(1) ?: false
                modeSelection.postValue(scrollState)

            }
        }
    }

    fun loadOwnedCompanies() {
        backgroundScope.launch {
            ownedCompaniesData.postValue(safeApiCall {
                AccountInfoApiHolder.api.getOwnedCompanies(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getCurrentAccount()?.activeAccount ?: "",
                    System.currentTimeMillis()
                )
            }!!)
        }
    }
}
