/*
 * Creates one BillingApi from ApiClient's Retrofit client when the provider is first used.
 */
package billing.api

import result.ApiClient

object AccountRemovalApiProvider {
    val billingApi: BillingApi = ApiClient.getRetrofitClient().create(BillingApi::class.java)
}
