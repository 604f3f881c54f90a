/*
 * Assembles Google Pay API JSON requests around a single card payment method: a fixed readiness
 * request built at initialisation and, per call, a final-price payment request in Ukrainian
 * hryvnias.
 */
package app.payment

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

object PaymentConfig {
    val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }

    /**
     * Cards are tokenised through a payment gateway and limited to Mastercard and Visa, with
     * PAN-only or 3-DS cryptogram authentication and no billing address required.
     */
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
     * apply changes baseRequest itself, so once initialised the shared base also carries
     * allowedPaymentMethods.
     */
    val isReadyToPayRequest: IsReadyToPayRequest = IsReadyToPayRequest.fromJson(
        baseRequest.apply {
            put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
        }.toString()
    )

    val merchantInfo: JSONObject = JSONObject().apply {
        put("merchantName", "YOUR_MERCHANT_ID")
    }

    /**
     * The Google Pay payment data request for an amount in copecks: the card method above, the
     * merchant, and the total in hryvnias.
     */
    fun paymentDataRequest(priceInCopeks: Long): PaymentDataRequest = PaymentDataRequest.fromJson(
        JSONObject(baseRequest.toString()).apply {
            // This body is parsed from baseRequest's text, so these puts never touch the shared
            // object; this key replaces the one copied in.
            put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
            put("transactionInfo", JSONObject().apply {
                // Locale.US forces a dot separator: 12345 copecks gives 123.45, written as
                // "123.45".
                put("totalPrice", String.format(Locale.US, "%.2f", priceInCopeks / 100.0))
                put("totalPriceStatus", "FINAL")
                put("currencyCode", "UAH")
                put("countryCode", "UA")
            })
            put("merchantInfo", merchantInfo)
        }.toString()
    )
}
