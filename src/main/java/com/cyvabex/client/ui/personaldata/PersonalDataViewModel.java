package com.cyvabex.client.ui.personaldata;

import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

import livedata.ResultLiveData;

/**
 * Holds no state of its own beyond a single Boolean result event.
 */
public final class PersonalDataViewModel extends BaseGlobalErrorsViewModel {
    public final ResultLiveData<Boolean> resultEvent = new ResultLiveData<>();

    public PersonalDataViewModel() {
    }
}
