// Stand-in for Google Play services Wallet (not served here), written from its callers in this app:
// the payment data is the JSON PaymentsClient.loadPaymentData built.
package com.google.android.gms.wallet;

public final class PaymentData {
    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }
}
