package com.cyvabex.client.databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView;
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout/fragment_callback_root; CallbackRootFragment looks its views up and builds
 * it. The fields carry the names CallbackRootFragment reads them by: d the root, v b_order,
 * w cv_personal_account, x et_phone_number, y et_user, z otf_phone, B otf_user, L tv_callback_timer.
 */
public final class FragmentCallbackRootBinding implements ViewBinding {
    public final NestedScrollView d;
    public final MaterialButton v;
    public final ActivePersonalAccountCardView w;
    public final TextInputEditText x;
    public final TextInputEditText y;
    public final ValidatorTextInputLayout z;
    public final ValidatorTextInputLayout B;
    public final TextView L;
    public final TextView tvOrderCallEveryDay;

    public FragmentCallbackRootBinding(NestedScrollView root, MaterialButton bOrder,
            ActivePersonalAccountCardView cvPersonalAccount, TextInputEditText etPhoneNumber, TextInputEditText etUser,
            ValidatorTextInputLayout otfPhone, ValidatorTextInputLayout otfUser, TextView tvCallbackTimer,
            TextView tvOrderCallEveryDay) {
        this.d = root;
        this.v = bOrder;
        this.w = cvPersonalAccount;
        this.x = etPhoneNumber;
        this.y = etUser;
        this.z = otfPhone;
        this.B = otfUser;
        this.L = tvCallbackTimer;
        this.tvOrderCallEveryDay = tvOrderCallEveryDay;
    }

    @Override
    public NestedScrollView getRoot() {
        return d;
    }
}
