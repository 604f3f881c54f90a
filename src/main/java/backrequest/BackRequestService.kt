package backrequest

import com.cyvabex.client.api.callback.data.CallbackStatusApiModel
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The call-back request endpoints of the backend. The paths and field names are this project's
 * choice (the original ones are not known); the stand-in backend serves exactly these.
 */
interface BackRequestService {

    @FormUrlEncoded
    @POST("accounts/{account_no}/callback")
    suspend fun requestCallback(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Field("user_name") userName: String,
        @Field("phone") phone: String
    ): Response<CallbackStatusApiModel>

    /** A request made too soon after the last one fails with status 100023 and its threshold. */
    @GET("callback/status")
    suspend fun getCallbackStatus(
        @Header("X-Session-Id") sessionId: String,
        @Query("timestamp") timestamp: Long
    ): Response<CallbackStatusApiModel>
}
