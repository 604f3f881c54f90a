// Stand-in for Google Play services Wallet (not served here), written from its callers in this app.
// It answers "not ready" and hands back no payment data unless a test's own call to
// setReadyToPay(true) says the wallet is ready; then loadPaymentData tokenizes the request for the
// gateway the request names, with no card sheet.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsClient {
    private static boolean readyToPay = false;

    /** Off by default; only a test sets the wallet ready. */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    final Activity activity;
    final Wallet.WalletOptions options;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** Ready when the switch is on and the request allows a card payment method. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        try {
            return Tasks.forResult(readyToPay && cardMethod(new JSONObject(request.toJson())) != null);
        } catch (JSONException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage())));
        }
    }

    /**
     * The payment data for the request's card method: its tokenization type and a token made of
     * the tokenization parameters (gateway, gatewayMerchantId) and the request's total. Not ready:
     * the task fails as a cancelled sheet would.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        try {
            JSONObject json = new JSONObject(request.toJson());
            JSONObject method = cardMethod(json);
            if (!readyToPay || method == null) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
            }
            JSONObject tokenization = method.getJSONObject("tokenizationSpecification");
            JSONObject token = new JSONObject(tokenization.getJSONObject("parameters").toString());
            JSONObject transaction = json.optJSONObject("transactionInfo");
            if (transaction != null) {
                token.put("totalPrice", transaction.optString("totalPrice"));
                token.put("currencyCode", transaction.optString("currencyCode"));
            }
            JSONArray networks = method.getJSONObject("parameters").optJSONArray("allowedCardNetworks");
            JSONObject data = new JSONObject()
                    .put("apiVersion", json.optInt("apiVersion"))
                    .put("apiVersionMinor", json.optInt("apiVersionMinor"))
                    .put("paymentMethodData", new JSONObject()
                            .put("type", method.getString("type"))
                            .put("info", new JSONObject()
                                    .put("cardNetwork", networks != null && networks.length() > 0 ? networks.getString(0) : JSONObject.NULL))
                            .put("tokenizationData", new JSONObject()
                                    .put("type", tokenization.getString("type"))
                                    .put("token", token.toString())));
            return Tasks.forResult(new PaymentData(data.toString()));
        } catch (JSONException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage())));
        }
    }

    private static JSONObject cardMethod(JSONObject request) throws JSONException {
        JSONArray methods = request.optJSONArray("allowedPaymentMethods");
        for (int i = 0; methods != null && i < methods.length(); i++) {
            JSONObject method = methods.getJSONObject(i);
            if ("CARD".equals(method.optString("type"))) {
                return method;
            }
        }
        return null;
    }
}
