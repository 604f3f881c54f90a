/*
 * Loads a personal account's details and its gas devices with two API calls in sequence, then
 * publishes the combined result through events. getPersonalAccountInfo must be called first. Only
 * a successful account response starts getDevices, and only a successful device response posts a
 * value, so a failure at either step leaves events unchanged. Both requests send the current
 * account's session id and active account from AccountStore, or empty strings when there is no
 * current account.
 */
package com.cyvabex.client.ui.infopersonalaccount

import account.info.InfoPersonalAccountData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import w6.GasMeterApiHolder
import com.cyvabex.client.api.gasmeters.data.DeviceDataObjectApiModel
import accountinfo.AccountInfoApiHolder
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import kotlinx.coroutines.launch
import result.ApiResult

class InfoPersonalAccountViewModel : BaseGlobalErrorsViewModel() {
    val events = MutableLiveData<InfoPersonalAccountData>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun getPersonalAccountInfo() {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                AccountInfoApiHolder.api.getAccountInfo(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getCurrentAccount()?.activeAccount ?: ""
                )
            }
            if (result is ApiResult.Success) {
                // A null payload ends the chain here, so the devices are never requested.
                result.data?.data?.let {
                    // Null fields are replaced with empty strings or 0. For example, a null
                    // people_count is passed on as registered = 0.
                    getDevices(
                        it.full_address ?: "",
                        it.first_name ?: "",
                        it.last_name ?: "",
                        it.middle_name ?: "",
                        it.people_count ?: 0,
                        it.square ?: "",
                        it.eic_code ?: ""
                    )
                }
            }
        }
    }

    /**
     * Holds the already-defaulted account fields until the device call returns, so they are posted
     * together with the devices.
     */
    private fun getDevices(
        address: String,
        firstName: String,
        lastName: String,
        middleName: String,
        registered: Int,
        heatingArea: String,
        eisCode: String
    ) {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                GasMeterApiHolder.api.getDevices(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getCurrentAccount()?.activeAccount ?: "",
                    System.currentTimeMillis()
                )
            }
            if (result is ApiResult.Success) {
                val gasMeterDevices: MutableList<DeviceDataObjectApiModel> = mutableListOf()
                // Only devices that have a type name are kept
                result.data?.data?.let {
                    it.forEach {
                        if (it.eqtype_name.isNotEmpty()) gasMeterDevices.add(it)
                    }
                }

                // A successful response with no device data still posts, with an empty device
                // list.
                events.postValue(
                    InfoPersonalAccountData(
                        address,
                        firstName,
                        lastName,
                        middleName,
                        registered,
                        heatingArea,
                        eisCode,
                        gasMeterDevices
                    )
                )
            }
        }
    }
}
