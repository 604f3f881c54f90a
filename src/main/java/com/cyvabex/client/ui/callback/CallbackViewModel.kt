/*
 * Drives a callback-request screen: each public method launches work or recomputes state, then
 * publishes the outcome through a ResultLiveData field that the UI observes. Network calls go
 * through safeApiCall with the current account's session id, which falls back to an empty string
 * when no account is stored. Timer state lives in LocalPrefs properties, so it outlives this
 * instance. updateCallbackTimer reads callbackSentTime, which nothing in this class sets to a
 * non-zero value, and rewrites the remaining milliseconds.
 */
package com.cyvabex.client.ui.callback

import androidx.lifecycle.viewModelScope
import backrequest.BackRequestServiceHolder
import com.cyvabex.client.api.callback.data.CallbackStatusApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.prefs.LocalPrefs
import com.cyvabex.client.util.AccountStore
import database.DatabaseHolder
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import result.ApiResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CallbackViewModel : BaseGlobalErrorsViewModel() {

    val statusCallbackResult = ResultLiveData<ApiResult<CallbackStatusApiModel>>()

    val callbackResult = ResultLiveData<ApiResult<CallbackStatusApiModel>>()

    val localPhoneNumber = ResultLiveData<String>()

    val userName = ResultLiveData<String>()

    val outsideHours = ResultLiveData<Boolean>()

    var callbackTimerPref by LocalPrefs.LongProperty("pref_key_callback_time")

    var isCallbackTimerRunningPref by LocalPrefs.BooleanProperty("pref_key_callback_is_timer_running")

    var callbackSentTime by LocalPrefs.LongProperty("pref_key_callback_sent_time")

    var userNamePrefs by LocalPrefs.StringProperty("pref_key_user_name")

    /**
     * The outcome, success or error as wrapped by safeApiCall, lands in callbackResult.
     * activeAccount also defaults to an empty string.
     */
    fun getCallback(userName: String, phone: String) {
        viewModelScope.launch {
            callbackResult.value = safeApiCall {
                BackRequestServiceHolder.service.requestCallback(
                    AccountStore.getCurrentAccount()?.sessionId ?: "",
                    AccountStore.getCurrentAccount()?.activeAccount ?: "",
                    userName,
                    phone
                )
            }
        }
    }

    fun getLocalPhoneNumber() {
        viewModelScope.launch {
            localPhoneNumber.value = DatabaseHolder.db.utilDao().getPhoneNumber()
        }
    }

    fun getStatusCallback() {
        viewModelScope.launch {
            // "HH" yields the 24-hour hour, 00 to 23, in the default time zone, and Locale.ROOT
            // keeps the digits ASCII so toInt() can parse them: 18:59 gives 18 (in hours), 19:00
            // gives 19 (outside).
            val dateFormatter = SimpleDateFormat("HH", Locale.ROOT)
            val currentDate = dateFormatter.format(Date()).toInt()
            // Callback status is only requested between 08:00 and 18:59
            val inHours = currentDate in 8..18
            if (!inHours) {
                // outsideHours is only ever set to true here and is not reset by a later call made
                // within hours.
                outsideHours.value = true
            } else {
                statusCallbackResult.value = safeApiCall {
                    BackRequestServiceHolder.service.getCallbackStatus(
                        AccountStore.getCurrentAccount()?.sessionId ?: "",
                        System.currentTimeMillis()
                    )
                }
            }

        }
    }

    // Recomputes the remaining time of the 600-second callback timer, resetting it once it has elapsed
    fun updateCallbackTimer() {
        val currentTime = Date()
        // With callbackSentTime at 0, diff is the whole epoch time, so diffSec is far above 600
        // and the timer resets.
        val diff = currentTime.time - callbackSentTime
        val diffSec = TimeUnit.MILLISECONDS.toSeconds(diff)

        if (diffSec >= 600) {
            callbackSentTime = 0
            callbackTimerPref = 1000 * 600
            isCallbackTimerRunningPref = false
        } else {
            // Example: sent 125.9 s ago gives diffSec 125 after truncation, so 475 * 1000 = 475000
            // ms is stored. A clock behind callbackSentTime makes diff negative and the value
            // exceed 600000.
            callbackTimerPref = (600 - TimeUnit.MILLISECONDS.toSeconds(diff)) * 1000
        }

    }
}
