package com.cyvabex.client.ui.profile;

import androidx.activity.s_2;
import androidx.lifecycle.a0_2;

import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;
import com.cyvabex.client.data.model.Account;
import com.cyvabex.client.util.AccountStore;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Profile screen state: a loading flag and a message. The account itself is read from AccountStore
 * and is not held here.
 */
public final class ProfileViewModel extends BaseGlobalErrorsViewModel {
    public static final int DEFAULT_STATE = 0;

    public final a0_2<Boolean> loading;

    public final a0_2<String> message;

    public ProfileViewModel() {
        a0_2<Boolean> loadingData = new a0_2<>();
        this.loading = loadingData;
        a0_2<String> messageData = new a0_2<>();
        this.message = messageData;
        // Starts loading the profile data in the view model's coroutine scope
        BuildersKt.launch(s_2.s(this), this.exceptionHandler, CoroutineStart.DEFAULT, new ProfileViewModel$loadProfileData$1(this, null));
    }

    /**
     * Static, and reads the current account from AccountStore on every call.
     */
    public static Account getAccount() {
        return AccountStore.getCurrentAccount();
    }
}
