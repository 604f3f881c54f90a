/*
 * Holds the success-payment screen's views: a receipt download button and, for gas and for
 * delivery, a title TextView and an amount TextView.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_success_paid_root; SuccessPaidRootFragment looks its views up and builds it.
 */
public final class SuccessPaidRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button bDownloadReceipt;
    public final TextView tvPaymentForDelivery;
    public final TextView tvPaymentForDeliveryTitle;
    public final TextView tvPaymentForGas;
    public final TextView tvPaymentForGasTitle;

    /**
     * Takes every view ready-made and checks none for null; a view absent from the layout shows up
     * later as a null field, not here.
     */
    public SuccessPaidRootBinding(ConstraintLayout rootView, Button bDownloadReceipt, TextView tvPaymentForDelivery,
            TextView tvPaymentForDeliveryTitle, TextView tvPaymentForGas, TextView tvPaymentForGasTitle) {
        this.rootView = rootView;
        this.bDownloadReceipt = bDownloadReceipt;
        this.tvPaymentForDelivery = tvPaymentForDelivery;
        this.tvPaymentForDeliveryTitle = tvPaymentForDeliveryTitle;
        this.tvPaymentForGas = tvPaymentForGas;
        this.tvPaymentForGasTitle = tvPaymentForGasTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
