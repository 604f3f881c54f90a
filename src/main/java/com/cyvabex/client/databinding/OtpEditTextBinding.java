/*
 * Groups the four inputs of an OTP entry, each TextInputEditText paired with its TextInputLayout,
 * plus an error text view. It has no root field and does not implement ViewBinding.
 */
package com.cyvabex.client.databinding;

import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout/layout_otp; OTPEditText looks its views up and builds it.
 */
public final class OtpEditTextBinding {
    public final TextInputEditText etFirst;
    public final TextInputEditText etFourth;
    public final TextInputEditText etSecond;
    public final TextInputEditText etThird;
    public final TextInputLayout otfFirst;
    public final TextInputLayout otfFourth;
    public final TextInputLayout otfSecond;
    public final TextInputLayout otfThird;
    public final TextView tvOtpError;

    /**
     * Parameters run alphabetically (first, fourth, second, third) rather than by position, and
     * all edit texts share one type. Passing them in positional order compiles, but etFourth would
     * then receive the second input.
     */
    public OtpEditTextBinding(TextInputEditText etFirst, TextInputEditText etFourth, TextInputEditText etSecond,
            TextInputEditText etThird, TextInputLayout otfFirst, TextInputLayout otfFourth, TextInputLayout otfSecond,
            TextInputLayout otfThird, TextView tvOtpError) {
        this.etFirst = etFirst;
        this.etFourth = etFourth;
        this.etSecond = etSecond;
        this.etThird = etThird;
        this.otfFirst = otfFirst;
        this.otfFourth = otfFourth;
        this.otfSecond = otfSecond;
        this.otfThird = otfThird;
        this.tvOtpError = tvOtpError;
    }
}
