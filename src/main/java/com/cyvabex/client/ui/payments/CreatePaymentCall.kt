/*
 * Builds and sends the iPay create-payment request. Transactions come from getTransactions for the
 * current feeParams, the Google Pay token is passed through unchanged, and the phone comes from
 * the loaded account info. The raw Retrofit response is returned for the caller to wrap.
 */
package com.cyvabex.client.ui.payments

import com.cyvabex.client.api.ipay.CreatePaymentResponse
import com.cyvabex.client.api.ipay.MultiplePaymentCreateRequestData
import com.cyvabex.client.api.personalaccount.data.AccountInfoResponseApiModel
import pay.api.PayApiHolder
import result.ApiClient
import result.ApiResult
import retrofit2.Response

/**
 * Отправка запроса на создание платежа в iPay.
 */
internal suspend fun PaymentsViewModel.createPaymentCall(encodedGooglePayToken: String): Response<CreatePaymentResponse> {
    val calculatedFee = feeParams
    val transactions = getTransactions(calculatedFee)
    return PayApiHolder.api.createPayment(
        createPaymentBody = MultiplePaymentCreateRequestData(
            googlePayToken = encodedGooglePayToken,
            invoiceInCopeks = feeParams.extra,
            phoneNumber = accountInfoResult.value.let {
                // The main phone wins over the mobile phone, and no phone is sent when account
                // info is not a Success or both numbers are null.
                if (it is ApiResult.Success<*>) (it.data as AccountInfoResponseApiModel?)?.data?.main_phone
                    ?: (it.data as AccountInfoResponseApiModel?)?.data?.mobile_phone
                else null
            },
            transactions = transactions,
        ).generateIPayRequest(),
        baseUrl = ApiClient.ipayBaseUrl
    )
}
