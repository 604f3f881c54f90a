package com.cyvabex.client.ui.splash;

import androidx.activity.s_2;
import androidx.core.view.r0_2;
import androidx.lifecycle.a0_2;

import com.cyvabex.client.common.base.viewmodel.BaseViewModel;

public final class SplashViewModel extends BaseViewModel {
    public final a0_2<Boolean> isPhoneValid;
    public final a0_2<String> phoneNumber = new a0_2<>();

    public SplashViewModel() {
        a0_2<Boolean> liveData = new a0_2<>();
        // Assigned before the check is launched with this, so the started work never sees an unset
        // isPhoneValid.
        this.isPhoneValid = liveData;
        // Start the phone number check as soon as the view model is created
        r0_2.G(s_2.s(this), this.exceptionHandler, null, new SplashViewModel$checkPhoneNumber$1(this, null), 2);
    }
}
