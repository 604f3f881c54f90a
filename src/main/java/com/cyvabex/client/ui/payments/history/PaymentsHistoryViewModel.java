package com.cyvabex.client.ui.payments.history;

import androidx.lifecycle.a0_2;

import com.cyvabex.client.api.payment.data.DeliveryPaymentHistoryResponseApiModel;
import com.cyvabex.client.api.payment.data.GasPaymentHistoryResponseApiModel;
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

import result.ApiResult;

/**
 * Gas and delivery histories have separate final holders, so each result updates on its own and
 * neither reference is ever replaced.
 */
public final class PaymentsHistoryViewModel extends BaseGlobalErrorsViewModel {
    public final a0_2<ApiResult<GasPaymentHistoryResponseApiModel>> gasPaymentHistory = new a0_2<>();
    public final a0_2<ApiResult<DeliveryPaymentHistoryResponseApiModel>> deliveryPaymentHistory = new a0_2<>();
}
