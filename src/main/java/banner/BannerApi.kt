package banner

import com.cyvabex.client.api.banners.data.BannerListResponseApiModel
import retrofit2.Response
import retrofit2.http.GET

/**
 * The banner endpoint of the backend. The path is this project's choice (the original one is not
 * known); the stand-in backend serves exactly this.
 */
interface BannerApi {

    @GET("banners")
    suspend fun getBanners(): Response<BannerListResponseApiModel>
}
