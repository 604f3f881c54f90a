/*
 * Creates one BannerApi from ApiClient's Retrofit client when the holder is first used.
 */
package banner

import result.ApiClient

object BannerApiHolder {
    val api: BannerApi = ApiClient.getRetrofitClient().create(BannerApi::class.java)
}
