/*
 * Creates the BackRequestService Retrofit client once, on first access, and shares that one
 * instance.
 */
package backrequest

import result.ApiClient

object BackRequestServiceHolder {
    val service: BackRequestService = ApiClient.getRetrofitClient().create(BackRequestService::class.java)
}
