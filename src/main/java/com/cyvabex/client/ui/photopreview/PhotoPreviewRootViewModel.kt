/*
 * Uploads a meter photo for the current account and reports the outcome through two live-data
 * events. The view model only holds the events. The extension function runs the request in
 * viewModelScope and posts the result to one of them.
 */
package com.cyvabex.client.ui.photopreview

import androidx.lifecycle.viewModelScope
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.calendar
import w6.GasMeterApiHolder
import result.ApiResult
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import livedata.ResultLiveData

class PhotoPreviewRootViewModel : BaseGlobalErrorsViewModel() {
    /**
     * Receives the uuid from the upload response on success, or null when the response carries no
     * uuid.
     */
    val messageEvent = ResultLiveData<String>()

    val screenStateEvent = ResultLiveData<ApiResult.Failure>()
}

fun PhotoPreviewRootViewModel.sendMeterPhoto(
    meterNo: String,
    photoName: String,
    photoSize: Int,
    photoType: String,
    content: String,
    lat: Double?,
    lon: Double?,
    alt: Double?,
) =
    viewModelScope.launch(exceptionHandler) {
        // Success and Failure are the only handled branches. Exceptions that escape the coroutine
        // go to exceptionHandler.
        when (val result = safeApiCall {
            // The date sent is calendar.time formatted with the device's default locale and time
            // zone.
            GasMeterApiHolder.api.sendMeterPhoto(
                sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                accountNo = AccountStore.getCurrentAccount()?.activeAccount ?: "",
                meterNo = meterNo,
                date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.time),
                filename = photoName,
                filesize = photoSize,
                filetype = photoType,
                file = content,
                deviceId = "firebase_messaging",
                lat = lat,
                lon = lon,
                alt = alt
            )
        }) {
            is ApiResult.Success -> messageEvent.value = result.data?.data?.uuid
            is ApiResult.Failure -> screenStateEvent.value = result
        }
    }
