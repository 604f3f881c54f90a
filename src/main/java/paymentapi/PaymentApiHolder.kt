/*
 * Holds one PaymentApi service, built from ApiClient's shared Retrofit client when first accessed.
 */
package paymentapi

import result.ApiClient

object PaymentApiHolder {
    val api: PaymentApi = ApiClient.getRetrofitClient().create(PaymentApi::class.java)
}
