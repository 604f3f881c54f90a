/*
 * Declares the Retrofit suspend calls for personal accounts: reading, looking up, adding and
 * updating an account, its notifications, delivery data, company balances and owned companies, the
 * list of gas companies, and sending a review. Each call returns the raw retrofit2 Response, so
 * the caller checks the status code and body itself instead of getting an exception for an HTTP
 * error status. Calls made for a signed-in user carry the session in the X-Session-Id header;
 * getGasCompanies goes without it. Callers use the instance that AccountInfoApiHolder builds from
 * the shared Retrofit client.
 */
package accountinfo

import com.cyvabex.client.api.payment.data.DeliveryInfoResponseApiModel
import com.cyvabex.client.api.personalaccount.data.AccountCompanySaldoResponseApiModel
import com.cyvabex.client.api.personalaccount.data.AccountInfoResponseApiModel
import com.cyvabex.client.api.personalaccount.data.CommonNotificationsResponseApiModel
import com.cyvabex.client.api.personalaccount.data.GasCompanyDataObjectApiModel
import com.cyvabex.client.api.personalaccount.data.NotificationsResponseApiModel
import com.cyvabex.client.api.personalaccount.data.OwnedCompaniesResponseApiModel
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The personal-account endpoints of the backend. The paths and field names are this project's
 * choice (the original ones are not known); the stand-in backend serves exactly these.
 */
interface AccountInfoApi {

    /**
     * The account number fills the {account_no} segment and is URL-encoded by Retrofit, so
     * characters such as a slash cannot change the path.
     */
    @GET("accounts/{account_no}")
    suspend fun getAccountInfo(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String
    ): Response<AccountInfoResponseApiModel>

    /** Looks an account up by its number before it is added; needs no session. */
    @GET("accounts/{account_no}/lookup")
    suspend fun getAccountData(
        @Path("account_no") accountNo: String,
        @Query("mode") mode: String,
        @Query("city_mode") cityMode: String,
        @Query("parameter_x") parameterX: String,
        @Query("counter_number") counterNumber: String
    ): Response<AccountInfoResponseApiModel>

    @FormUrlEncoded
    @POST("users/{logon_name}/accounts")
    suspend fun addAccount(
        @Header("X-Session-Id") sessionId: String,
        @Path("logon_name") logonName: String,
        @Field("city_id") cityId: Int,
        @Field("account_no") accountNo: String,
        @Field("parameter_x") parameterX: String,
        @Field("counter_number") counterNumber: String,
        @Field("mode") mode: String,
        @Field("city_mode") cityMode: String
    ): Response<Void>

    @FormUrlEncoded
    @PUT("users/{logon_name}/accounts/{account_no}")
    suspend fun updatePersonalAccount(
        @Header("X-Session-Id") sessionId: String,
        @Path("logon_name") logonName: String,
        @Path("account_no") accountNo: String,
        @Field("name") name: String,
        @Field("tel") tel: String?,
        @Field("is_email_enable") isEmailEnable: Boolean?,
        @Field("is_mobile_enable") isMobileEnable: Boolean?
    ): Response<Void>

    @GET("notifications")
    suspend fun getNotifications(
        @Header("X-Session-Id") sessionId: String
    ): Response<NotificationsResponseApiModel>

    /**
     * The timestamp is only a query parameter here; each distinct value gives a distinct request
     * URL.
     */
    @GET("accounts/{account_no}/notifications")
    suspend fun getCommonNotifications(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("timestamp") timestamp: Long
    ): Response<CommonNotificationsResponseApiModel>

    @GET("accounts/{account_no}/delivery")
    suspend fun getDeliveryInfo(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("timestamp") timestamp: Long
    ): Response<DeliveryInfoResponseApiModel>

    @GET("accounts/{account_no}/company-saldo")
    suspend fun getAccountCompanySaldo(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("timestamp") timestamp: Long
    ): Response<AccountCompanySaldoResponseApiModel>

    /**
     * The body is a bare JSON array, not a wrapper object.
     */
    @GET("gas-companies")
    suspend fun getGasCompanies(
        @Query("timestamp") timestamp: Long
    ): Response<List<GasCompanyDataObjectApiModel>>

    @GET("accounts/{account_no}/companies")
    suspend fun getOwnedCompanies(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("timestamp") timestamp: Long
    ): Response<OwnedCompaniesResponseApiModel>

    /**
     * A null appVersion, email or phone is left out of the form, and rating goes as its decimal
     * text.
     */
    @FormUrlEncoded
    @POST("accounts/{account_no}/reviews")
    suspend fun sendReview(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Field("text") text: String,
        @Field("rating") rating: Int,
        @Field("platform") platform: String,
        @Field("device") device: String,
        @Field("os") os: String,
        @Field("app_version") appVersion: String?,
        @Field("email") email: String?,
        @Field("phone") phone: String?,
        @Field("name") name: String
    ): Response<Void>
}
