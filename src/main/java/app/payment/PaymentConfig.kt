package app.payment

import com.google.android.gms.wallet.IsReadyToPayRequest
import org.json.JSONArray
import org.json.JSONObject

object PaymentConfig {
    val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }

    val cardPaymentMethod = JSONObject().apply {
        val tokenizationSpecification = JSONObject().apply {
            put("type", "PAYMENT_GATEWAY")
            put("parameters", JSONObject().apply {
                put("gateway", "ipayua")
                put("gatewayMerchantId", "YOUR_GATEWAY_MERCHANT_ID")
            })
        }

        val allowedCardNetworks = JSONArray(listOf("MASTERCARD", "VISA"))
        val allowedCardAuthMethods = JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))

        put("type", "CARD")
        put("parameters", JSONObject().apply {
            put("allowedAuthMethods", allowedCardAuthMethods)
            put("allowedCardNetworks", allowedCardNetworks)
            put("billingAddressRequired", false)
        })
        put("tokenizationSpecification", tokenizationSpecification)
    }

    /**
     * Object properties initialise top to bottom, so baseRequest and cardPaymentMethod must stay
     * declared above this.
     */
    val isReadyToPayRequest: IsReadyToPayRequest = IsReadyToPayRequest.fromJson(
        baseRequest.apply {
            put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
        }.toString()
    )

    val merchantInfo: JSONObject = JSONObject().apply {
        put("merchantName", "YOUR_MERCHANT_ID")
    }
}
