package otp.api

import com.cyvabex.client.api.otp.data.OTPResponseApiModel
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The one-time-code endpoints of the backend. The paths and field names are this project's
 * choice (the original ones are not known); the stand-in backend serves exactly these.
 */
interface OTPRequest {

    /** Sends a code to the login (e-mail or phone) to confirm it. */
    @FormUrlEncoded
    @POST("otp/validation")
    suspend fun getValidateOtp(@Field("logon_name") logonName: String): Response<Void>

    /** Checks that code; the answer carries the signature the password is then created with. */
    @FormUrlEncoded
    @POST("otp/validation/confirm")
    suspend fun validateOtp(
        @Field("logon_name") logonName: String,
        @Field("key") key: String
    ): Response<OTPResponseApiModel>

    /** Sends a code to the login to restore its password. */
    @FormUrlEncoded
    @POST("otp/restore-password")
    suspend fun getOtpRestorePassword(@Field("logon_name") logonName: String): Response<Void>

    @FormUrlEncoded
    @POST("otp/restore-password/confirm")
    suspend fun confirmRestorePassword(
        @Field("logon_name") logonName: String,
        @Field("otp") otp: String
    ): Response<Void>

    /** Confirms the code sent to a new e-mail or phone login. */
    @FormUrlEncoded
    @POST("otp/login/confirm")
    suspend fun confirmOtp(
        @Field("logon_name") logonName: String,
        @Field("otp") otp: String
    ): Response<Void>
}
