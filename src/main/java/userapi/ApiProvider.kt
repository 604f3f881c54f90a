/*
 * Holds one UserApiService, built from ApiClient's shared Retrofit client when first accessed.
 */
package userapi

import result.ApiClient

object ApiProvider {
    val userApi: UserApiService = ApiClient.getRetrofitClient().create(UserApiService::class.java)
}
