package com.cyvabex.client.ui.infopersonalaccount;

import account.info.InfoPersonalAccountData;
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;
import livedata.ResultLiveData;

public final class InfoPersonalAccountViewModel extends BaseGlobalErrorsViewModel {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Observers read the personal account info results from this one public stream.
     */
    public final ResultLiveData<InfoPersonalAccountData> events = new ResultLiveData<>();
}
