/*
 * Builds one shared OTPRequest implementation from ApiClient's client on first access.
 */
package otp.api

import result.ApiClient

object OtpApiHolder {

    val otpApi: OTPRequest = ApiClient.getRetrofitClient().create(OTPRequest::class.java)
}
