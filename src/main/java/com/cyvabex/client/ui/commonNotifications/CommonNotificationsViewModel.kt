package com.cyvabex.client.ui.commonNotifications

import com.cyvabex.client.api.personalaccount.data.CommonNotificationsResponseApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import livedata.ResultLiveData
import result.ApiResult

/**
 * The common notifications list's state: the screen requests them itself (safeApiCall in
 * viewModelScope) and publishes the answer here.
 */
class CommonNotificationsViewModel : BaseGlobalErrorsViewModel() {
    val responseLiveData = ResultLiveData<ApiResult<CommonNotificationsResponseApiModel>>()
}
