/*
 * Builds one shared GeneratePasswordRequest implementation from ApiClient's client on first
 * access.
 */
package generate

import result.ApiClient

object PasswordApiHolder {
    val api: GeneratePasswordRequest = ApiClient.getRetrofitClient().create(GeneratePasswordRequest::class.java)
}
