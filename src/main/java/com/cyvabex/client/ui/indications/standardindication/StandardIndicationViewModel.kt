/*
 * Backs the standard meter-reading screen. It sends a gas meter reading, loads the data for one
 * meter, reads the account flags, and polls the recognition state of a photographed meter. Each
 * request runs in viewModelScope with the shared exceptionHandler and goes through safeApiCall.
 * The session and active account are read from AccountStore when the request runs. Results reach
 * the screen only through the ResultLiveData fields. getGasMeterData fills the passed GasMeterData
 * through three requests, one after another, and publishes it once at the end.
 */
package com.cyvabex.client.ui.indications.standardindication

import android.util.Log
import androidx.lifecycle.viewModelScope
import accountinfo.AccountInfoApiHolder
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.api.gasmeters.data.PhotoRecognitionStateDataObjectApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.calendar
import com.cyvabex.client.App
import result.ApiResult
import livedata.ResultLiveData
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import state.AccountInfoState
import java.text.SimpleDateFormat
import w6.GasMeterApiHolder

class StandardIndicationViewModel : BaseGlobalErrorsViewModel() {

    /**
     * Set to true only after a successful send; a failed send goes to sendMeteragesErrorLive
     * instead.
     */
    val meterSentEvent = ResultLiveData<Boolean>()
    val gasMeterDataLive = ResultLiveData<GasMeterData>()
    /**
     * One getGasMeterData call can set this up to three times, once for each request that fails or
     * returns no data.
     */
    val loadFailedEvent = ResultLiveData<Boolean>()
    val photoRecognitionLive = ResultLiveData<PhotoRecognitionStateDataObjectApiModel>()
    val photoRecognitionErrorLive = ResultLiveData<ApiResult.Failure>()
    val sendMeteragesErrorLive = ResultLiveData<ApiResult.Failure>()
    /**
     * One instance that getGlobalInfo changes in place and posts again each time, so observers
     * always receive the same object.
     */
    val globalInfoState = AccountInfoState()
    val globalInfoLive = ResultLiveData<AccountInfoState>()
    /**
     * Replaced only after a history request that succeeds and carries data; otherwise the previous
     * list stays.
     */
    var meterNumbers: List<String> = emptyList()

    // Set when the camera permission was refused with a rationale; the scanner then offers the settings.
    var isCameraPermissionDenied = false

    // The scanner's help is shown once; the flag is kept in the preferences.
    fun isHowToUseScannerShown() = App.Prefs.getBooleanPref(HOW_TO_USE_SCANNER_SHOWN)

    fun markHowToUseScannerShown() = App.Prefs.putBooleanPref(HOW_TO_USE_SCANNER_SHOWN, true)

    /**
     * Posts one reading for the given meter, stamped with the current calendar time as local date
     * and time with no zone.
     */
    fun sendMeterages(
        meterNo: String?,
        value: Double
    ) {
        viewModelScope.launch(exceptionHandler) {
            // With no current account or no active account the coroutine ends here, so the screen
            // gets neither the sent event nor an error.
            val clientId = AccountStore.getCurrentAccount()?.activeAccount ?: return@launch
            val result = safeApiCall {
                GasMeterApiHolder.api.sendMeterage(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    clientId,
                    meterNo,
                    value,
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(calendar.time),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            }
            when (result) {
                is ApiResult.Success -> {
                    meterSentEvent.value = true
                }

                is ApiResult.Failure -> {
                    sendMeteragesErrorLive.value = result
                }
            }
        }
    }

    /**
     * Fills the given object in place with the last reading, the possible reading and the history,
     * then posts it.
     */
    fun getGasMeterData(data: GasMeterData) {
        viewModelScope.launch(exceptionHandler) {
            // Each async is awaited at once, so the three requests run one after another and never
            // overlap.
            val asyncCall = async {
                safeApiCall {
                    GasMeterApiHolder.api.getLastGasMeterRead(
                        sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                        accountNo = AccountStore.getCurrentAccount()?.activeAccount
                            ?: "",
                        meterNo = data.meterData.meter_no
                    )
                }
            }.await()
            when (asyncCall) {
                is ApiResult.Success -> {
                    // A success with no payload counts as a failure, and lastReadData keeps
                    // whatever it held before.
                    if (asyncCall.data?.data != null) {
                        data.lastReadData = asyncCall.data.data
                    } else {
                        loadFailedEvent.value = true
                    }
                }

                else -> {
                    loadFailedEvent.value = true
                }
            }

            val asyncCall2 = async {
                safeApiCall {
                    (GasMeterApiHolder.api.getPossibleGasMeter(
                        sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                        accountNo = AccountStore.getCurrentAccount()?.activeAccount
                            ?: "",
                        meterNo = data.meterData.meter_no
                    ))
                }
            }.await()
            when (asyncCall2) {
                is ApiResult.Success -> {
                    // Same rule as the last-reading step: null data leaves possibleData unchanged
                    // and raises loadFailedEvent.
                    if (asyncCall2.data?.data != null) {
                        data.possibleData = asyncCall2.data.data
                    } else {
                        loadFailedEvent.value = true
                    }
                }

                else -> {
                    loadFailedEvent.value = true
                }
            }

            val asyncCall3 = async {
                safeApiCall {
                    GasMeterApiHolder.api.getHistoryReadings(
                        sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                        accountNo = AccountStore.getCurrentAccount()?.activeAccount ?: "",
                        timestamp = System.currentTimeMillis()
                    )
                }
            }.await()
            when (asyncCall3) {
                is ApiResult.Success -> {
                    if (asyncCall3.data?.data != null) {
                        // Keeps the whole response body, not only its data field, because the
                        // meter number merge below reads from it.
                        data.historyData = asyncCall3.data
                        // Distinct meter numbers from the response and the stored history
                        meterNumbers =
                            (AppHelpers.meterNumbers(asyncCall3.data).toMutableSet() + (data.historyData?.meter_no
                                ?: emptyList())).toList()
                    } else {
                        loadFailedEvent.value = true
                    }
                }

                else -> {
                    loadFailedEvent.value = true
                }
            }

            // Posted even when some steps failed, so observers can receive partly filled data
            // together with loadFailedEvent.
            gasMeterDataLive.value = data
        }
    }

    /**
     * The screen always receives a state from this method. On failure the flags are reset to false
     * rather than left as they were.
     */
    fun getGlobalInfo() {
        viewModelScope.launch(exceptionHandler) {
            val asyncCall = safeApiCall {
                AccountInfoApiHolder.api.getAccountInfo(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    accountNo = AccountStore.getCurrentAccount()?.activeAccount
                        ?: ""
                )
            }
            when (asyncCall) {
                is ApiResult.Success -> {
                    val account = (asyncCall.data?.data)
                    globalInfoState.isExternalGasSupplier = account?.is_external_gas_supplier ?: false
                    // The field is numeric, and only 1 counts as true. For example, 0, 2 or a
                    // missing account all give false.
                    globalInfoState.isAlternative = (account?.is_alternative == 1)
                    globalInfoState.hasInconsistentData = account?.has_inconsistent_data ?: false
                    globalInfoLive.value = globalInfoState
                }

                else -> {
                    globalInfoState.isExternalGasSupplier = false
                    globalInfoState.isAlternative = false
                    globalInfoState.hasInconsistentData = false
                    globalInfoLive.value = globalInfoState
                }
            }
        }
    }

    /**
     * Asks once for the recognition state of an uploaded photo and keeps asking while the server
     * reports it as queued.
     */
    fun getPhotoRecognitionState(
        meterNo: String,
        uuid: String
    ) {
        viewModelScope.launch(exceptionHandler) {
            val clientId = AccountStore.getCurrentAccount()?.activeAccount ?: return@launch
            val result = safeApiCall {
                GasMeterApiHolder.api.getPhotoRecognitionState(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    accountNo = clientId,
                    meterNo = meterNo,
                    uuid = uuid,
                    timestamp = System.currentTimeMillis()
                )
            }
            when (result) {
                is ApiResult.Success -> {
                    // Posted before the status is checked, so observers also see each queued
                    // state. A success with no payload posts null.
                    photoRecognitionLive.value = result.data?.data
                    val data = result.data?.data
                    if (data?.status == "queued") {
                        Log.d("!!!!", "state of photo ${data.status}")
                        // Poll again while the photo is still waiting for recognition
                        launch {
                            // The wait between polls is 10000 ms, which is ten seconds.
                            delay(10000)
                            getPhotoRecognitionState(meterNo, uuid)
                        }
                    }
                }

                is ApiResult.Failure -> {
                    // A failed poll ends the polling; only the error is posted, and
                    // photoRecognitionLive keeps its last value.
                    photoRecognitionErrorLive.value = result
                }
            }
        }
    }

    companion object {
        /**
         * The preference key behind the flag that the scanner's help has been shown.
         */
        private const val HOW_TO_USE_SCANNER_SHOWN = "howToUseScannerShown"
    }
}
