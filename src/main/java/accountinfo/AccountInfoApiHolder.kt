/*
 * Creates one AccountInfoApi from ApiClient's Retrofit client when the holder is first used.
 */
package accountinfo

import result.ApiClient

object AccountInfoApiHolder {
    val api: AccountInfoApi = ApiClient.getRetrofitClient().create(AccountInfoApi::class.java)
}
