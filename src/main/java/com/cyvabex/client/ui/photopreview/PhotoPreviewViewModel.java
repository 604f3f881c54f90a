package com.cyvabex.client.ui.photopreview;

import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

import livedata.ResultLiveData;
import result.ApiResult;

/**
 * Keeps message text and failure results as two separate events with no other state of its own.
 */
public final class PhotoPreviewViewModel extends BaseGlobalErrorsViewModel {
    public final ResultLiveData<String> messageEvent = new ResultLiveData<>();

    public final ResultLiveData<ApiResult.Failure> screenStateEvent = new ResultLiveData<>();

    public PhotoPreviewViewModel() {
    }
}
