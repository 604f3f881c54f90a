/*
 * Holds the views of the failed-payment screen: a try-again button and the title, description and
 * payment-number texts. The constructor stores the views it is given, and getRoot returns the
 * ConstraintLayout root.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_failure_paid_root; FailurePaidRootFragment looks its views up and builds it.
 */
public final class FailurePaidRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button bTryAgain;
    public final TextView tvPaymentErrorDescription;
    public final TextView tvPaymentErrorTitle;
    public final TextView tvPaymentNumber;

    /**
     * The three text views share one type, so passing them in the wrong order would compile but
     * swap what each field shows.
     */
    public FailurePaidRootBinding(ConstraintLayout rootView, Button bTryAgain, TextView tvPaymentErrorDescription,
            TextView tvPaymentErrorTitle, TextView tvPaymentNumber) {
        this.rootView = rootView;
        this.bTryAgain = bTryAgain;
        this.tvPaymentErrorDescription = tvPaymentErrorDescription;
        this.tvPaymentErrorTitle = tvPaymentErrorTitle;
        this.tvPaymentNumber = tvPaymentNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
