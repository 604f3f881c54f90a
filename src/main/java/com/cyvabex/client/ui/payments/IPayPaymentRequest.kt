/*
 * Runs the iPay create-payment call and maps the outcome to a PaymentOutcome stored in
 * calculateFeeResult. Nothing happens unless accountInfoResult already holds a value. Status 5
 * gives PaymentSuccess with the invoice sums from feeParams. Otherwise the bank response is
 * checked first, then the error text, then a generic fallback, and the one that applies picks the
 * PaymentError message, which is turned into a string through App.instance.
 */
package com.cyvabex.client.ui.payments

import com.cyvabex.client.App
import com.cyvabex.client.api.ipay.CreatePaymentResponse
import com.cyvabex.client.api.ipay.CreatePaymentResponseData
import result.ApiResult

internal suspend fun PaymentsViewModel.handleIPayPaymentRequest(encodedGooglePayToken: String) {
    accountInfoResult.value?.let {
        // The response goes through safeApiCall; only Success and Failure are handled, and any
        // other result leaves calculateFeeResult as it was.
        when (val createPaymentCall = safeApiCall { createPaymentCall(encodedGooglePayToken) }) {
            is ApiResult.Success<*> -> {
                // A null body or a missing response field gives null here, which fails the status
                // check and ends in the generic error branch with code -1.
                val response: CreatePaymentResponseData? = (createPaymentCall.data as CreatePaymentResponse?)?.response
                // feeParams is read again after the network call returns, so the success amounts
                // reflect its value at that point.
                val calculatedFee = feeParams
                // Статус 5 — платёж проведён успешно
                calculateFeeResult.value = if (response?.pmt_status == 5) {
                    // A missing pmt_id is reported as 0 on success, but as -1 in the error
                    // outcomes.
                    PaymentOutcome.PaymentSuccess(
                        iPayPaymentId = response.pmt_id ?: 0L,
                        gasPaymentAmountInCopeks = calculatedFee.gasInvoiceCopeks,
                        deliveryPaymentAmountInCopeks = calculatedFee.deliveryInvoiceCopeks,
                    )
                } else {
                    // A bank_response takes precedence over the error text: its error_group picks
                    // the message and is also passed as errorCode. For example, group 441 maps to
                    // the shared 43/46/441/58 string, and unlisted groups map to a generic bank
                    // error.
                    response?.bank_response?.let { br ->
                        PaymentOutcome.PaymentError(
                            message = when (br.error_group) {
                                41, 55, 61 -> com.cyvabex.client.R.string.ipay_payment_error_41_55_61

                                42 -> com.cyvabex.client.R.string.ipay_payment_error_42

                                43, 46, 441, 58 -> com.cyvabex.client.R.string.ipay_payment_error_43_46_441_58

                                45 -> com.cyvabex.client.R.string.ipay_payment_error_45

                                47, 48, 63, 64 -> com.cyvabex.client.R.string.ipay_payment_error_47_48_63_64

                                50 -> com.cyvabex.client.R.string.ipay_payment_error_50

                                51, 60 -> com.cyvabex.client.R.string.ipay_payment_error_51_60

                                52 -> com.cyvabex.client.R.string.ipay_payment_error_52

                                53 -> com.cyvabex.client.R.string.ipay_payment_error_53

                                54, 62 -> com.cyvabex.client.R.string.ipay_payment_error_54_62

                                56 -> com.cyvabex.client.R.string.ipay_payment_error_56

                                57 -> com.cyvabex.client.R.string.ipay_payment_error_57

                                59 -> com.cyvabex.client.R.string.ipay_payment_error_59

                                else -> com.cyvabex.client.R.string.ipay_payment_error_unknown_bank_error
                            }.let { resId -> App.instance.getString(resId) },
                            errorCode = br.error_group,
                            invoiceId = response.pmt_id ?: -1L
                        )
                    } ?: if (response?.error.isNullOrBlank().not() && response != null) PaymentOutcome.PaymentError(
                        message = App.instance.getString(
                            when (val error = response.error.orEmpty()) {
                                "access denied" -> com.cyvabex.client.R.string.ipay_access_denied

                                "invalid cvv" -> com.cyvabex.client.R.string.ipay_invalid_cvv

                                "invalid pan" -> com.cyvabex.client.R.string.ipay_invalid_pan

                                "invalid auth time" -> com.cyvabex.client.R.string.ipay_invalid_auth_time

                                "invalid action" -> com.cyvabex.client.R.string.ipay_invalid_action

                                "invalid token format" -> com.cyvabex.client.R.string.ipay_invalid_token_format

                                "invalid request structure" -> com.cyvabex.client.R.string.ipay_invalid_request_structure

                                "invalid expm" -> com.cyvabex.client.R.string.ipay_invalid_expm

                                "invalid expy" -> com.cyvabex.client.R.string.ipay_invalid_expy

                                "invalid token gatewayMerchantId" -> com.cyvabex.client.R.string.ipay_invalid_token_gateway_merchant_id

                                "invalid token" -> com.cyvabex.client.R.string.ipay_invalid_token

                                "invalid auth" -> com.cyvabex.client.R.string.ipay_invalid_auth

                                "overall error" -> com.cyvabex.client.R.string.ipay_overall_error

                                else -> if (error.contains("unknown field")) {
                                    // Any error text containing "unknown field" maps to this
                                    // single message, and other unmatched text falls back to the
                                    // generic payment error; the listed strings match only
                                    // exactly, case included.
                                    com.cyvabex.client.R.string.ipay_unknown_field_field_name
                                } else com.cyvabex.client.R.string.payment_unknown_error
                            }
                        ),
                        errorCode = response.pmt_status ?: 0,
                        invoiceId = response.pmt_id ?: -1,
                    ) else {
                        // This runs when there is no bank_response and the error text is null or
                        // blank; pmt_status is passed as errorCode, or -1 when there is no
                        // response at all.
                        PaymentOutcome.PaymentError(
                            message = App.instance.getString(com.cyvabex.client.R.string.payment_unknown_error),
                            errorCode = response?.pmt_status ?: -1,
                            invoiceId = response?.pmt_id ?: -1L,
                        )
                    }
                }
            }

            is ApiResult.Failure -> {
                // On a failed call, the failure's own message and status code are shown, and since
                // no iPay id exists, invoiceId is set to -1.
                calculateFeeResult.value = PaymentOutcome.PaymentError(
                    message = createPaymentCall.message,
                    errorCode = createPaymentCall.statusCode,
                    invoiceId = -1L,
                )
            }

            else -> {}
        }
    }
}
