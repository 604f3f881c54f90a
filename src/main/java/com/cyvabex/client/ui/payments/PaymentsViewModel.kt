/*
 * Runs the payment screen's network work in viewModelScope and publishes the results to
 * ResultLiveData fields that the UI observes. The fee flow sends the invoice total to the iPay
 * base URL, writes any returned amount back into the same ClientInvoices object and posts a
 * CalculateFeeSuccess or PaymentError to calculateFeeResult. The web payment flow splits that
 * ClientInvoices into one or two gas and delivery payments and posts the raw ApiResult to
 * payResult. Other members look up the selected company's name, build a TransactionDetail from
 * iPay payment details and queue an invoice PDF download through DownloadManager.
 */
package com.cyvabex.client.ui.payments

import androidx.lifecycle.viewModelScope
import com.cyvabex.client.api.ipay.CalculateFeeRequestData
import com.cyvabex.client.api.payment.data.PaymentObject
import com.cyvabex.client.util.AccountStore
import kotlinx.coroutines.launch
import pay.api.PayApiHolder
import result.ApiClient
import paymentapi.PaymentApiHolder
import accountinfo.AccountInfoApiHolder
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.google.android.gms.wallet.PaymentsClient
import com.cyvabex.client.App
import com.cyvabex.client.api.ipay.GetPaymentInvoiceRequestData
import com.cyvabex.client.api.ipay.GetPaymentInvoiceResponse
import com.cyvabex.client.api.ipay.PaymentInfo
import com.cyvabex.client.api.ipay.PaymentInfoAccount
import com.cyvabex.client.api.ipay.TransactionDetail
import com.cyvabex.client.api.payment.data.DeliveryInfoResponseApiModel
import com.cyvabex.client.api.payment.data.IPayPaymentDetailsResponse
import com.cyvabex.client.api.payment.data.PayResponseApiModel
import com.cyvabex.client.api.personalaccount.data.AccountCompanySaldoResponseApiModel
import com.cyvabex.client.api.personalaccount.data.AccountInfoResponseApiModel
import com.cyvabex.client.api.personalaccount.data.GasCompanyDataObjectApiModel
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.formatFloat
import livedata.ResultLiveData
import result.ApiResult
import retrofit2.Response

/**
 * Only sumInvoiceCopeks is sent, so how the total splits between gas and delivery has no effect on
 * the fee request.
 */
private suspend fun calculateFeeRequest(clientInvoices: ClientInvoices) =
        run {
            val calculateFeeRequestData = CalculateFeeRequestData(
                invoiceInCopeks = clientInvoices.sumInvoiceCopeks
            )

            val requestContent = calculateFeeRequestData.generateIPayRequest()
            PayApiHolder.api.send(requestContent, ApiClient.ipayBaseUrl)
        }

/**
 * viewModelScope cancels the fee request when the ViewModel is cleared.
 */
internal fun PaymentsViewModel.initIPayPreconditionsRequest(clientInvoices: ClientInvoices) {
    viewModelScope.launch {
        // The companion function posts to calculateFeeResult itself and returns null when the
        // success has no body or no response field; that return value is dropped here, so in that
        // case nothing is posted.
        PaymentsViewModel.makeIPayCalculateFeeRequest(this@initIPayPreconditionsRequest, clientInvoices)
    }
}

/**
 * The total sent is always sumInvoiceCopeks, while the branches below choose the per-payment
 * amounts and types; the ApiResult goes to payResult unchanged.
 */
internal fun PaymentsViewModel.makeIPayWebPayment(clientInvoices: ClientInvoices, paymentGatewayId: Int) {
    viewModelScope.launch {
        var amountInCopeks: Long? = null
        var paymentObjectType: PaymentObject? = null
        var amountInCopeks2: Long? = null
        var paymentObjectType2: PaymentObject? = null

        // When both gas and delivery are due, they are sent as two payments in one request
        if (clientInvoices.deliveryInvoiceCopeks > 0 && clientInvoices.gasInvoiceCopeks > 0){
            // For example, gas 12000 and delivery 3000 give countPayments 2, with 12000 as gas in
            // payment 1 and 3000 as delivery in payment 2.
            amountInCopeks = clientInvoices.gasInvoiceCopeks
            paymentObjectType = PaymentObject.gas
            amountInCopeks2 = clientInvoices.deliveryInvoiceCopeks
            paymentObjectType2 = PaymentObject.delivery
        }
       else if (clientInvoices.gasNotBelowDelivery) {
            amountInCopeks = clientInvoices.gasInvoiceCopeks
            paymentObjectType = PaymentObject.gas
            amountInCopeks2 = null
            paymentObjectType2 = null
        } else{
            amountInCopeks = clientInvoices.deliveryInvoiceCopeks
            paymentObjectType = PaymentObject.delivery
            amountInCopeks2 = null
            paymentObjectType2 = null
        }



        val result =
            safeApiCall {
                // With no current account, empty strings are sent for the session id and account
                // number and the call is still made; countPayments is 2 only when a second amount
                // was set above.
                PaymentApiHolder.api.makePayment(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    accountNo = AccountStore.getCurrentAccount()?.activeAccount
                        ?: "",
                    gatewayId = paymentGatewayId,
                    amountInKopeks = clientInvoices.sumInvoiceCopeks,
                    countPayments = if (amountInCopeks2 != null) 2 else 1,
                    amountPayment1InKopeks = amountInCopeks,
                    paymentObjectTypePayment1 = paymentObjectType,
                    amountPayment2InKopeks = amountInCopeks2,
                    paymentObjectTypePayment2 = paymentObjectType2
                )
            }


        // viewModelScope runs on the main dispatcher, so this setValue happens on the main thread.
        this@makeIPayWebPayment.payResult.setValue(result)
    }
}

/**
 * Shares mutable state across the screen: feeParams carries the invoice split between calls, and
 * updateSelectedCompanyName changes selectedCompany in place.
 */
class PaymentsViewModel : BaseGlobalErrorsViewModel() {
    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googlePayClient: PaymentsClient

    var feeParams: ClientInvoices = ClientInvoices()

    /**
     * In the code here this only ever receives CalculateFeeSuccess or PaymentError, both from
     * makeIPayCalculateFeeRequest.
     */
    val calculateFeeResult = ResultLiveData<PaymentOutcome>()
    /**
     * Holds the selected company once a non-empty name is known for it, or null when the lookup
     * fails or leaves the name empty.
     */
    val selectedCompanyResult = ResultLiveData<DutyForCompany>()
    val accountInfoResult = ResultLiveData<ApiResult<AccountInfoResponseApiModel>>()
    val deliveryInfoResult = ResultLiveData<ApiResult<DeliveryInfoResponseApiModel>>()
    val payResult = ResultLiveData<ApiResult<PayResponseApiModel>>()
    val invoiceState = ResultLiveData<GatewayResult>()
    val billAccResult = ResultLiveData<ApiResult<BillAccApiModel>>()

    /**
     * updateSelectedCompanyName writes name onto this same object, so anyone else holding the
     * reference also sees the new name.
     */
    public var selectedCompany: DutyForCompany? = null

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Returns null when the success has no body or no response field, and calculateFeeResult
         * is then left unchanged; in every other case it posts a result and returns Unit.
         */
        suspend fun makeIPayCalculateFeeRequest(
            model: PaymentsViewModel,
            invoices: ClientInvoices
        ): Unit? {
            val iPayGetPaymentInfoResult = model.safeApiCall {
                calculateFeeRequest(invoices)
            }

            when (iPayGetPaymentInfoResult) {
                is ApiResult.Success -> {
                    val response = iPayGetPaymentInfoResult.data ?: return null
                    val params = response.response ?: return null
                    // A non-null amount overwrites extra on the caller's ClientInvoices instance
                    // in place.
                    params.amount?.let { amount ->
                        invoices.extra = amount
                    }
                    // invoice, amount and fee are passed through unchanged, and each one may be
                    // null.
                    model.calculateFeeResult.setValue(
                        PaymentOutcome.CalculateFeeSuccess(
                            params.invoice,
                            params.amount,
                            params.fee
                        )
                    )
                }
                is ApiResult.Failure -> {
                    // A failed fee call has no invoice, so -1 is passed as invoiceId.
                    model.calculateFeeResult.setValue(
                        PaymentOutcome.PaymentError(
                            iPayGetPaymentInfoResult.message,
                            iPayGetPaymentInfoResult.statusCode,
                            -1L
                        )
                    )
                }
            }
            return Unit
        }

        /**
         * The call is not wrapped in safeApiCall, so a network exception thrown by
         * getPaymentInvoice reaches the launching coroutine; downloadPaymentInvoice handles that
         * through exceptionHandler.
         */
        suspend fun makeGetPaymentInvoiceRequest(
            model: PaymentsViewModel,
            iPayPaymentId: Long
        ) {
            val request = GetPaymentInvoiceRequestData(
                iPayPaymentId = iPayPaymentId
            ).generateIPayRequest()

            val response =
                PayApiHolder.api.getPaymentInvoice(
                    request = request,
                    baseUrl = ApiClient.ipayBaseUrl
                )
            // An unsuccessful status, a missing body or a null invoice URL all end quietly, with
            // nothing posted and no download queued.
            if (response.isSuccessful) {
                val responseBody: GetPaymentInvoiceResponse? =
                    response.body()
                responseBody?.response?.invoice?.let { url ->
                    enqueueInvoiceDownload(url)
                }
            }
        }

        /**
         * Saves into the public Downloads directory under the URL's last path segment plus .pdf;
         * for example, a path ending in /a/b gives b.pdf, and a URL with no path gives
         * invoice.pdf.
         */
        fun enqueueInvoiceDownload(fileUrl: String) {
            val downloadUri = Uri.parse(fileUrl)
            downloadUri?.let { uri ->
                val request = DownloadManager.Request(uri)
                request.setDestinationInExternalPublicDir(
                    /* dirType = */ Environment.DIRECTORY_DOWNLOADS,
                    /* subPath = */ (uri.pathSegments.lastOrNull() ?: "invoice") + ".pdf"
                )
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // Mobile, Wi-Fi and roaming are all allowed, so the network type does not hold
                // back the download.
                request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI
                )
                request.setAllowedOverRoaming(true)
                // The system DownloadManager is reached through the application context from
                // App.instance, so the queued download does not depend on any screen staying open.
                val downloadManager = App.instance
                    .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadManager.enqueue(request)
            }
        }
    }

    /**
     * Returns null when the response or its data is missing; otherwise each absent field becomes 0
     * or an empty string, so the result never carries nulls from the payment info.
     */
    fun buildTransactionDetail(
        response: IPayPaymentDetailsResponse?,
        amount: Long
    ): TransactionDetail? {
        val payment = response?.data ?: return null
        // amount fills both invoice fields. smch_id is parsed the same way twice, and an absent or
        // non-numeric value such as "12a" gives 0. For 12345 copeks, {sum} is replaced by
        // formatFloat of 123.45.
        return TransactionDetail(
            invoice = amount,
            smch_id = payment.pmt_info?.smch_id?.toLongOrNull() ?: 0,
            // the amount is in minor units, the description shows it in major units
            desc = payment.pmt_desc?.replace("{sum}", (amount / 100.0f).formatFloat()) ?: "",
            info = PaymentInfo(
                acc = payment.pmt_info?.acc ?: "",
                invoice = amount,
                smchid = payment.pmt_info?.smch_id?.toLongOrNull() ?: 0,
                account = PaymentInfoAccount(
                    accountNo = payment.pmt_info?.account?.LS ?: "",
                    fullName = payment.pmt_info?.account?.FIO ?: "",
                    adress = payment.pmt_info?.account?.ADRESS ?: ""
                )
            )
        )
    }

    /**
     * iPayPaymentDetailsRequest returns something that is invoked inside the safeApiCall block, so
     * the request itself runs within safeApiCall.
     */
    suspend fun getIPayPaymentDetails(
        paymentObject: PaymentObject
    ): ApiResult<IPayPaymentDetailsResponse> {
        return safeApiCall {
            iPayPaymentDetailsRequest(paymentObject).invoke()
        }
    }

    fun downloadPaymentInvoice(
        iPayPaymentId: Long
    ) {
        // Launched with exceptionHandler because makeGetPaymentInvoiceRequest does not catch
        // errors from the request itself.
        viewModelScope.launch(exceptionHandler) {
            makeGetPaymentInvoiceRequest(this@PaymentsViewModel, iPayPaymentId)
        }
    }

    fun getAccountInfo() {
        viewModelScope.launch(exceptionHandler) {
            loadAccountInfo()
        }
    }

    /**
     * Pull to refresh: loads the account's info, its delivery info and the company balance again.
     */
    fun refresh() {
        getAccountInfo()
        // Each load runs in its own coroutine, so the three run concurrently and a failure in one
        // does not cancel the others under viewModelScope.
        viewModelScope.launch(exceptionHandler) { getDeliveryInfo() }
        viewModelScope.launch(exceptionHandler) { getAccountCompanySaldo() }
    }

    /**
     * Fetches every gas company and copies the name of the first one whose edrpou equals the
     * selected company's; when selectedCompany is null nothing is written.
     */
    suspend fun updateSelectedCompanyName() {
        val gasCompaniesResponse = safeApiCall { getGasCompanies() }
        when (gasCompaniesResponse) {
            is ApiResult.Success -> {
                // On Success the data must be non-null, otherwise the !! throws
                // NullPointerException.
                val responseData = gasCompaniesResponse.data!!
                responseData.let { data ->
                    for (company in data) {
                        if (company.edrpou == selectedCompany?.edrpou) {
                            selectedCompany?.name = company.name
                            break
                        }
                    }

                    // A name left from an earlier lookup also passes this check, because it is not
                    // cleared when no company matches.
                    if (selectedCompany?.name?.isNotEmpty() == true) {
                        selectedCompanyResult.setValue(selectedCompany)
                    } else {
                        selectedCompanyResult.setValue(null)
                    }
                }
            }
            is ApiResult.Failure -> {
                selectedCompanyResult.setValue(null)
            }
        }
    }

    /**
     * Sends empty session and account strings when there is no current account, plus the current
     * time in milliseconds as the timestamp.
     */
    internal suspend fun accountCompanySaldoDetails(): Response<AccountCompanySaldoResponseApiModel> =
        AccountInfoApiHolder.api.getAccountCompanySaldo(
            sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
            accountNo = AccountStore.getCurrentAccount()?.activeAccount ?: "",
            timestamp = System.currentTimeMillis()
        )

    /**
     * Unlike the account calls it sends no session or account, only a timestamp;
     * updateSelectedCompanyName passes its Response to safeApiCall.
     */
    private suspend fun getGasCompanies(): Response<List<GasCompanyDataObjectApiModel>> =
        AccountInfoApiHolder.api.getGasCompanies(
            timestamp = System.currentTimeMillis()
        )
}
