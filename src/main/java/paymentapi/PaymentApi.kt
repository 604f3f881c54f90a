/*
 * Declares the account charge, history, invoice, gateway, payment-detail and web-payment calls for
 * Retrofit; PaymentApiHolder creates the implementation from the shared client. Every call except
 * getGateways sends the session in the X-Session-Id header and the account number in the path.
 * Each returns Response, so the caller reads the HTTP status and error body itself instead of
 * catching an exception. In makePayment, a null field is left out of the form, so with
 * countPayments 1 and both second-payment values null, only the first split is sent. An amount of
 * 150.25 goes out as 15025.
 */
package paymentapi

import com.cyvabex.client.api.payment.data.CalculationHistoryResponseApiModel
import com.cyvabex.client.api.payment.data.DeliveryCalculationResponseApiModel
import com.cyvabex.client.api.payment.data.DeliveryPaymentHistoryResponseApiModel
import com.cyvabex.client.api.payment.data.GasPaymentHistoryResponseApiModel
import com.cyvabex.client.api.payment.data.GatewayResponseApiModel
import com.cyvabex.client.api.payment.data.IPayPaymentDetailsResponse
import com.cyvabex.client.api.payment.data.InvoiceDataResponseApiModel
import com.cyvabex.client.api.payment.data.PayResponseApiModel
import com.cyvabex.client.api.payment.data.PaymentObject
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The calculation and payment endpoints of the backend. The paths and field names are this
 * project's choice (the original ones are not known); the stand-in backend serves exactly these.
 * Dates are "dd.MM.yyyy", amounts in kopecks.
 */
interface PaymentApi {

    /**
     * The timestamp goes into the query string as the decimal digits of the Long.
     */
    @GET("accounts/{account_no}/delivery/calculation")
    suspend fun getDeliveryCalculation(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("timestamp") timestamp: Long
    ): Response<DeliveryCalculationResponseApiModel>

    /**
     * Shares its answer type with getDeliveryPaymentHistory below, but asks for no date range.
     */
    @GET("accounts/{account_no}/delivery/volumes")
    suspend fun getDeliveryPaymentVolumes(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("timestamp") timestamp: Long
    ): Response<DeliveryPaymentHistoryResponseApiModel>

    @GET("accounts/{account_no}/delivery/payments")
    suspend fun getDeliveryPaymentHistory(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Response<DeliveryPaymentHistoryResponseApiModel>

    /**
     * The gas counterpart of getDeliveryPaymentHistory, with the same pair of date strings.
     */
    @GET("accounts/{account_no}/gas/payments")
    suspend fun getGasPaymentHistory(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Response<GasPaymentHistoryResponseApiModel>

    /**
     * getDeliveryHistory and getGasHistory differ only in the path segment "delivery" or "gas" and
     * share CalculationHistoryResponseApiModel.
     */
    @GET("accounts/{account_no}/delivery/history")
    suspend fun getDeliveryHistory(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("timestamp") timestamp: Long
    ): Response<CalculationHistoryResponseApiModel>

    @GET("accounts/{account_no}/gas/history")
    suspend fun getGasHistory(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("timestamp") timestamp: Long
    ): Response<CalculationHistoryResponseApiModel>

    @GET("accounts/{account_no}/invoice")
    suspend fun getInvoiceData(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("timestamp") timestamp: Long
    ): Response<InvoiceDataResponseApiModel>

    /**
     * The only call here that sends neither a session header nor an account number.
     */
    @GET("gateways")
    suspend fun getGateways(
        @Query("timestamp") timestamp: Long
    ): Response<GatewayResponseApiModel>

    /**
     * Retrofit writes PaymentObject into the query as text; with the Gson converter supplying no
     * string converter, it uses the value's toString().
     */
    @GET("accounts/{account_no}/payment-details")
    suspend fun getPaymentDetails(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("payment_object") paymentObject: PaymentObject
    ): Response<IPayPaymentDetailsResponse>

    /** Starts a web payment through the chosen gateway; the answer carries the page to open. */
    @FormUrlEncoded
    @POST("accounts/{account_no}/payments")
    suspend fun makePayment(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Field("gateway_id") gatewayId: Int,
        @Field("amount") amountInKopeks: Long,
        @Field("count_payments") countPayments: Int,
        @Field("amount_payment1") amountPayment1InKopeks: Long?,
        @Field("payment_object_type_payment1") paymentObjectTypePayment1: PaymentObject?,
        @Field("amount_payment2") amountPayment2InKopeks: Long?,
        @Field("payment_object_type_payment2") paymentObjectTypePayment2: PaymentObject?
    ): Response<PayResponseApiModel>
}
