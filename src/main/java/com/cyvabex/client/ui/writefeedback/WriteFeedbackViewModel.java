/*
 * Holds the feedback screen's send result and starts the send. sendReview passes the view model,
 * the text and the rating to a SendReviewBlock and launches it. The overridden getVoidResult
 * exposes that same sendReviewResult live data.
 */
package com.cyvabex.client.ui.writefeedback;

import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

import kotlinx.coroutines.CoroutineScope;
import livedata.ResultLiveData;
import result.ApiResult;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WriteFeedbackViewModel extends BaseGlobalErrorsViewModel {
    public final ResultLiveData<ApiResult<Void>> sendReviewResult = new ResultLiveData<>();

    @Override
    public final ResultLiveData<ApiResult<Void>> getVoidResult() {
        return this.sendReviewResult;
    }

    public final void sendReview(int rating, String text) {
        new SendReviewBlock(this, text, rating).launch();
    }
}
