/*
 * iPay operations with their Gson names; both payment-creation constants serialize as
 * "PaymentCreate", so the JSON string alone cannot tell them apart.
 */
package com.cyvabex.client.api.ipay;

import com.google.gson.annotations.SerializedName;

public enum IPayAction {
    @SerializedName("CalculateFee")
    CALCULATE_FEE,
    @SerializedName("PaymentCreate")
    CREATE_PAYMENT,
    @SerializedName("PaymentCreate")
    CREATE_MULTIPLE_PAYMENT,
    @SerializedName("PaymentCancel")
    CANCEL_PAYMENT,
    @SerializedName("GetPaymentInvoice")
    GET_INVOICE
}
