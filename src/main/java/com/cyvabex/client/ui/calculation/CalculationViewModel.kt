/*
 * A view model that loads a calculation summary through three chained API calls, each started only
 * after the one before it succeeds. All three fill one shared AccountInfoState, which is posted to
 * calculationState once the chain ends, whether it ends by success or by failure. The two history
 * loaders fetch a three-year window of records. Both post into the same deliveryHistory LiveData,
 * so observers see whichever result was set last.
 */
package com.cyvabex.client.ui.calculation

import paymentapi.PaymentApiHolder
import androidx.lifecycle.viewModelScope
import accountinfo.AccountInfoApiHolder
import com.cyvabex.client.api.payment.data.CalculationHistoryResponseApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.getCurrentDateFormatted
import com.cyvabex.client.util.getStartOfYearsAgo
import livedata.ResultLiveData
import kotlinx.coroutines.launch
import state.AccountInfoState
import result.ApiResult

/**
 * Errors thrown inside its coroutines are routed to exceptionHandler, which comes from
 * BaseGlobalErrorsViewModel.
 */
class CalculationViewModel : BaseGlobalErrorsViewModel() {

    /**
     * This emits the same calculationData object every time, not a fresh copy per load.
     */
    val calculationState = ResultLiveData<AccountInfoState>()
    /**
     * Both getCalculationDeliveryHistory and getCalculationGasHistory write here.
     */
    val deliveryHistory = ResultLiveData<ApiResult<CalculationHistoryResponseApiModel>>()

    /**
     * This one mutable instance is reused across calls, so fields that a run does not reach keep
     * the values from the previous run until they are overwritten.
     */
    val calculationData: AccountInfoState = AccountInfoState()

    fun getCalculationModel() {
        viewModelScope.launch(exceptionHandler) {
            // When AccountStore has no current account, empty strings are sent for the session id
            // and the active account.
            val result = safeApiCall {
                PaymentApiHolder.api.getDeliveryCalculation(
                    AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
                    AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
                    System.currentTimeMillis()
                )
            }

            // If this call fails, deliveryBalance is zeroed and the later calls never run; the
            // state is still posted so the screen stops loading.
            when (result) {
                is ApiResult.Success -> {
                    // The sign is flipped, so a value of -120.5 becomes 120.5, and a missing value
                    // becomes 0.0.
                    calculationData.deliveryBalance =
                        result.data?.data?.saldo_distribution?.toDouble()?.times(-1) ?: 0.0

                    // Payment volumes are loaded only after the delivery calculation succeeded
                    viewModelScope.launch(exceptionHandler) {
                        // This call only runs inside the success branch of the delivery
                        // calculation, so it never starts if that call failed.
                        val result2 = safeApiCall {
                            PaymentApiHolder.api.getDeliveryPaymentVolumes(
                                AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
                                AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
                                System.currentTimeMillis()
                            )
                        }

                        // If this call fails, volume is zeroed and account info is not
                        // loaded; the state is still posted.
                        when (result2) {
                            is ApiResult.Success -> {
                                // Only the first element of the list is used; an empty or missing
                                // list gives 0.0.
                                calculationData.volume =
                                    result2.data?.data?.firstOrNull()?.value ?: 0.0

                                // Account info is loaded only after the payment volumes succeeded
                                viewModelScope.launch(exceptionHandler) {
                                    // Unlike the two payment calls, this request takes no
                                    // timestamp argument.
                                    val result3 = safeApiCall {
                                        AccountInfoApiHolder.api.getAccountInfo(
                                            AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
                                            AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
                                        )
                                    }

                                    when (result3) {
                                        is ApiResult.Success -> {
                                            val data = result3.data?.data

                                            // An unparsable or missing saldo gives 0.0 instead of
                                            // throwing, and "-50" becomes 50.0.
                                            calculationData.balance = data?.saldo?.toDoubleOrNull()?.times(-1) ?: 0.0
                                            // The price comes from prepayment_price only when
                                            // is_use_undeground_storage converts to true and
                                            // prepayment_price is present. Otherwise an
                                            // is_alternative value of 1 or an empty price_main
                                            // gives 0.0, and any other price_main is parsed. For
                                            // example, is_alternative 0 with price_main "12.5"
                                            // gives 12.5.
                                            calculationData.price = if (data?.is_use_undeground_storage.toBoolean() &&
                                                data?.prepayment_price != null
                                            ) {
                                                data?.prepayment_price?.toDouble()!!
                                            } else {
                                                when {
                                                    data?.is_alternative == 1 -> 0.0
                                                    data?.price_main == "" -> 0.0
                                                    else -> data?.price_main?.toDouble() ?: 0.0
                                                }
                                            }
                                            // A missing sum_tov or sum_dist defaults to 0.0.
                                            calculationData.sumTov = data?.sum_tov ?: 0.0
                                            calculationData.sumCurDistr = data?.sum_dist ?: 0.0
                                            calculationData.lockedMonthInfo = data?.locked_month_info
                                            calculationData.isExternalGasSupplier = data?.is_external_gas_supplier ?: false
                                            // This is true only when is_alternative equals exactly
                                            // 1; null or any other number gives false.
                                            calculationData.isAlternative = data?.is_alternative == 1

                                            // This is the only path where the posted state carries
                                            // results from all three calls.
                                            calculationState.setValue(calculationData)
                                        }

                                        else -> {
                                            // The account fields are reset, but deliveryBalance and
                                            // volume keep the values set by the earlier
                                            // calls. The state is still posted.
                                            calculationData.balance = 0.0
                                            calculationData.price = 0.0
                                            calculationData.sumTov = 0.0
                                            calculationData.sumCurDistr = 0.0
                                            calculationData.lockedMonthInfo = null
                                            calculationData.isExternalGasSupplier = false
                                            calculationData.isAlternative = false

                                            calculationState.setValue(calculationData)
                                        }
                                    }
                                }
                            }
                            else -> calculationState.setValue(calculationData.apply { volume = 0.0 })
                        }
                    }
                }
                else -> calculationState.setValue(calculationData.apply { deliveryBalance = 0.0 })
            }
        }
    }

    /**
     * The requested range runs from getStartOfYearsAgo(3) up to today's formatted date.
     */
    fun getCalculationDeliveryHistory() {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                PaymentApiHolder.api.getDeliveryHistory(
                    AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
                    AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
                    getStartOfYearsAgo(3),
                    getCurrentDateFormatted(),
                    System.currentTimeMillis()
                )
            }
            // The raw ApiResult is posted, failures included, so observers must check whether it
            // is a Success before reading data.
            deliveryHistory.setValue(result)
        }
    }

    /**
     * This uses the same date window as the delivery history, but the result lands in
     * deliveryHistory as well.
     */
    fun getCalculationGasHistory() {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                PaymentApiHolder.api.getGasHistory(
                    AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
                    AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
                    getStartOfYearsAgo(3),
                    getCurrentDateFormatted(),
                    System.currentTimeMillis()
                )
            }
            // If both history loads run, this overwrites the delivery history result, or is
            // overwritten by it, depending on which finishes later.
            deliveryHistory.setValue(result)
        }
    }
}
