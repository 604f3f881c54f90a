/*
 * Holds one GasMeterApi service, built from ApiClient's shared Retrofit client when first
 * accessed.
 */
package w6

import result.ApiClient

object GasMeterApiHolder {
    val api: GasMeterApi = ApiClient.getRetrofitClient().create(GasMeterApi::class.java)
}
