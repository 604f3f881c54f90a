package app.policy

import com.cyvabex.client.api.privacypolicy.data.PrivacyPolicyResponseApiModel
import result.ApiClient
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The privacy policy endpoint of the backend. The path is this project's choice (the original one
 * is not known); the stand-in backend serves exactly this.
 */
interface PolicyServices {

    /** The policy text in the language of the given tag (ru-ru, uk-ua, en-gb). */
    @GET("privacy-policy")
    suspend fun getPrivacyPolicy(
        @Header("Accept-Language") language: String,
        @Query("timestamp") timestamp: Long
    ): Response<PrivacyPolicyResponseApiModel>

    companion object {
        /** Created once, on first use, and shared by every caller. */
        val service: PolicyServices by lazy { ApiClient.getRetrofitClient().create(PolicyServices::class.java) }
    }
}
