/*
 * Builds one shared IPayApi implementation from ApiClient's client on first access.
 */
package pay.api

import result.ApiClient

object PayApiHolder {

    val api: IPayApi = ApiClient.getRetrofitClient().create(IPayApi::class.java)

}
