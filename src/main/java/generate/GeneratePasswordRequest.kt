package generate

import com.cyvabex.client.api.password.data.GeneratedPasswordResponseApiModel
import com.cyvabex.client.api.password.data.PasswordChangedResponseApiModel
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The password endpoints of the backend. The paths and field names are this project's choice (the
 * original ones are not known); the stand-in backend serves exactly these.
 */
interface GeneratePasswordRequest {

    @GET("passwords/generate")
    suspend fun generatePassword(): Response<GeneratedPasswordResponseApiModel>

    /** Sets the first password of a login confirmed by OTP (the signature comes from that check). */
    @FormUrlEncoded
    @POST("passwords")
    suspend fun createPassword(
        @Field("signature") signature: String,
        @Field("password_mode") passwordMode: String,
        @Field("password") password: String,
        @Field("password_confirm") passwordConfirm: String
    ): Response<Void>

    /** Sets a new password after the restore OTP (key) was confirmed; answers with a new session. */
    @FormUrlEncoded
    @POST("passwords/restore")
    suspend fun changePassword(
        @Field("device_id") deviceId: String,
        @Field("logon_name") logonName: String,
        @Field("key") key: String,
        @Field("password_mode") passwordMode: String,
        @Field("password") password: String
    ): Response<PasswordChangedResponseApiModel>
}
