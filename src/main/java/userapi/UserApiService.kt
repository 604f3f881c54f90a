/*
 * Declares the user calls for Retrofit: sign-in, existence checks, user data and profile reads and
 * updates, login and password changes, bill accounts, paper bills and device tokens. ApiProvider
 * creates the implementation from the shared client. Every call except login and the timestamped
 * checkUserExist overload sends the session in X-Session-Id, and most name the user by logon_name
 * in the path. The two checkUserExist overloads share one path and differ in whether a session
 * header or a timestamp query goes with it. Each call returns Response, so the caller reads the
 * status and error body itself.
 */
package userapi

import com.cyvabex.client.api.personalaccount.data.UserDataResponseApiModel
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.api.user.data.PaperBillStatusesApiModel
import com.cyvabex.client.api.user.data.UserProfileResponseApiModel
import com.cyvabex.client.api.user.data.UserSessionResponseApiModel
import okhttp3.ResponseBody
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
 * The user endpoints of the backend. The paths and field names are this project's choice (the
 * original ones are not known); the stand-in backend serves exactly these.
 */
interface UserApiService {

    /**
     * The only call here whose answer is a session model; the password goes in the form body
     * rather than the URL.
     */
    @FormUrlEncoded
    @POST("users/login")
    suspend fun login(
        @Field("logon_name") logonName: String,
        @Field("password") password: String,
        @Field("device_id") deviceId: String
    ): Response<UserSessionResponseApiModel>

    /** Success means the login exists. */
    @GET("users/{logon_name}/exists")
    suspend fun checkUserExist(
        @Header("X-Session-Id") sessionId: String,
        @Path("logon_name") logonName: String
    ): Response<ResponseBody>

    /** The same check without a session, before signing in. */
    @GET("users/{logon_name}/exists")
    suspend fun checkUserExist(
        @Path("logon_name") logonName: String,
        @Query("timestamp") timestamp: Long
    ): Response<Void>

    /**
     * Retrofit places each value by its annotation, not by its position, so the header after the
     * path works the same as elsewhere.
     */
    @GET("users/{logon_name}")
    suspend fun getUserData(
        @Path("logon_name") logonName: String,
        @Header("X-Session-Id") sessionId: String
    ): Response<UserDataResponseApiModel>

    /**
     * All three name fields are non-null Strings, so each is sent on every call; an empty string
     * goes out as an empty value.
     */
    @FormUrlEncoded
    @PUT("users/{logon_name}")
    suspend fun updateUser(
        @Header("X-Session-Id") sessionId: String,
        @Field("language") language: String,
        @Path("logon_name") logonName: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("middle_name") middleName: String
    ): Response<Void>

    @GET("users/{logon_name}/profile")
    suspend fun getUserProfile(
        @Header("X-Session-Id") sessionId: String,
        @Path("logon_name") logonName: String
    ): Response<UserProfileResponseApiModel>

    /**
     * Null fields are left out of the form, so passing all four picture values as null sends an
     * empty form.
     */
    @FormUrlEncoded
    @PUT("users/{logon_name}/profile")
    suspend fun updateProfile(
        @Header("X-Session-Id") sessionId: String,
        @Path("logon_name") logonName: String,
        @Field("profile_picture_name") profile_picture_name: String?,
        @Field("profile_picture_size") profile_picture_size: Long?,
        @Field("profile_picture_type") profile_picture_type: String?,
        @Field("profile_picture_b64") profile_picture_b64: String?
    ): Response<Void>

    /** Sets (or, with "", clears) the e-mail or phone login of the user; a null one is left as is. */
    @FormUrlEncoded
    @PUT("users/{logon_name}/logins")
    suspend fun updateUserData(
        @Header("X-Session-Id") sessionId: String,
        @Field("language") language: String,
        @Path("logon_name") logonName: String,
        @Field("email") email: String? = null,
        @Field("phone") phone: String? = null
    ): Response<Void>

    /**
     * Unlike the other login changes, this call names no user in the path; only the session header
     * and the two fields go with it.
     */
    @FormUrlEncoded
    @POST("users/logins/phone")
    suspend fun addPhoneLogin(
        @Header("X-Session-Id") sessionId: String,
        @Field("phone") phone: String,
        @Field("signature") signature: String
    ): Response<Void>

    /**
     * Needs the session plus the current password in password and the new one in new_password.
     * GeneratePasswordRequest.changePassword instead restores a password without a session, using
     * an OTP key.
     */
    @FormUrlEncoded
    @PUT("users/{logon_name}/password")
    suspend fun changePassword(
        @Header("X-Session-Id") sessionId: String,
        @Field("language") language: String,
        @Path("logon_name") logonName: String,
        @Field("new_password") newPassword: String,
        @Field("password") password: String
    ): Response<Void>

    /**
     * getBillAccounts and getPaperBillStatuses take only the session and the user's login.
     */
    @GET("users/{logon_name}/accounts")
    suspend fun getBillAccounts(
        @Header("X-Session-Id") sessionId: String,
        @Path("logon_name") logonName: String
    ): Response<BillAccApiModel>

    @GET("users/{logon_name}/paper-bills")
    suspend fun getPaperBillStatuses(
        @Header("X-Session-Id") sessionId: String,
        @Path("logon_name") logonName: String
    ): Response<PaperBillStatusesApiModel>

    @POST("users/{logon_name}/accounts/{account_no}/electronic-bill")
    suspend fun sendElectronicBillRequest(
        @Header("X-Session-Id") sessionId: String,
        @Path("logon_name") logonName: String,
        @Path("account_no") accountNo: String
    ): Response<Void>

    /**
     * Sends the device id, the token and the channel as three form fields, exactly as given.
     */
    @FormUrlEncoded
    @POST("users/{logon_name}/devices")
    suspend fun registerDeviceToken(
        @Header("X-Session-Id") sessionId: String,
        @Path("logon_name") logonName: String,
        @Field("device_id") deviceId: String,
        @Field("device_token") deviceToken: String,
        @Field("channel") channel: String
    ): Response<Void>
}
