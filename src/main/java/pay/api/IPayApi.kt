package pay.api

import com.cyvabex.client.api.ipay.CalculateFeeResponse
import com.cyvabex.client.api.ipay.CreatePaymentResponse
import com.cyvabex.client.api.ipay.GetPaymentInvoiceResponse
import com.cyvabex.client.api.ipay.IPayRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * iPay's Google Pay API: every action is posted as JSON to one address, given per call (the
 * ipay_base_url setting, result.ApiClient.ipayBaseUrl); the action inside the body tells them apart.
 */
interface IPayApi {

    /** CalculateFee: the fee for an amount. */
    @POST
    suspend fun send(@Body request: IPayRequest, @Url baseUrl: String): Response<CalculateFeeResponse>

    @POST
    suspend fun createPayment(@Body createPaymentBody: IPayRequest, @Url baseUrl: String): Response<CreatePaymentResponse>

    @POST
    suspend fun getPaymentInvoice(@Body request: IPayRequest, @Url baseUrl: String): Response<GetPaymentInvoiceResponse>
}
