/*
 * Runs the one-time-code flows for logon validation, password restore and phone or email changes,
 * plus the direct email and phone updates, and keeps a five-minute resend window in persisted
 * preferences. Request methods call the remote API, stamp the send time on success and report
 * through requestResult. Confirm methods check the code, then write to SessionState, App or the
 * account database and publish on validatedSignature or signature. A rejected code raises the
 * error count and pushes ERROR to otpStatus. The init block and resetTimer keep timerPref in step
 * with the stored send time.
 */
package com.cyvabex.client.ui.otp

import androidx.lifecycle.viewModelScope
import com.cyvabex.client.App
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.common.prefs.LocalPrefs
import com.cyvabex.client.common.ui.view.OTPEditText
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.getLanguageLocaleTag
import result.ApiResult
import userapi.ApiProvider
import livedata.ResultLiveData
import kotlinx.coroutines.launch
import database.DatabaseHolder
import otp.api.OtpApiHolder
import java.util.Date
import java.util.concurrent.TimeUnit
import com.cyvabex.client.util.SessionState

class OTPViewModel : BaseViewModel() {

    /**
     * Persisted count of rejected codes; incrementOtpErrorCount raises it and resetTimer sets it
     * back to 0.
     */
    var timerErrorCountPref by LocalPrefs.IntProperty()
    var lastOtpSentName by LocalPrefs.StringProperty("pref_key_last_otp_sent_name")
    /**
     * Remaining resend window in milliseconds; 300000 is a full five minutes.
     */
    var timerPref by LocalPrefs.LongProperty("pref_key_otp_time")
    /**
     * Epoch milliseconds of the last successful send; resetTimer sets it to 0.
     */
    var otpSentTime by LocalPrefs.LongProperty("pref_key_otp_sent_time")
    var otpMode by LocalPrefs.StringProperty("pref_key_otp_sent_mode")

    /**
     * Once validateOTP sets this, nothing in this class clears it, so it stays true for the life
     * of the view model.
     */
    var logonNameChanged: Boolean = false

    val signature = ResultLiveData<String>()
    val validatedSignature =ResultLiveData<String>()
    val noNetwork = ResultLiveData<Boolean>()
    val otpStatus = ResultLiveData<OTPEditText.OTPStatus>()
    val requestResult = ResultLiveData<Boolean>()
    val phoneUpdateResult = ResultLiveData<Boolean>()
    val emailUpdateResult = ResultLiveData<Boolean>()

    init {

        // A stored send time of 0 makes elapsed roughly the current epoch, so the timer is reset.
        // Example: a code sent 120 s ago gives (300 - 120) * 1000 = 180000 ms left. toSeconds
        // truncates, so 119.9 s counts as 119 and leaves 181000 ms.
        val currentTime = Date().time
        val elapsedTime = currentTime - otpSentTime
        if (TimeUnit.MILLISECONDS.toSeconds(elapsedTime) >= 5 * 60) {
            resetTimer()
        } else {
            timerPref = (5 * 60 - TimeUnit.MILLISECONDS.toSeconds(elapsedTime)) * 1000
        }
    }

    /**
     * Each comparison runs before the new value is stored; storing first would make them always
     * equal. A change of mode or login name starts a fresh window rather than inheriting the old
     * countdown.
     */
    fun saveOtpSentTarget(mode: String, loginName: String) {
        if (mode != otpMode) {
            resetTimer()
        }
        otpMode = mode
        if (loginName != lastOtpSentName) {
            resetTimer()
        }
        lastOtpSentName = loginName
    }

    /**
     * Clears the send time, restores the full five minutes and zeroes the error count in one step.
     */
    fun resetTimer() {
        updateOtpSentTime(0L)
        timerPref = 5 * 60 * 1000L
        timerErrorCountPref = 0
    }

    fun updateOtpSentTime(time: Long) {
        otpSentTime = time
    }

    /**
     * The OTP lock is over: the window and the error count start afresh, so codes can be sent and
     * entered again.
     */
    fun onOtpTimeout() {
        resetTimer()
    }

    private fun incrementOtpErrorCount() {
        timerErrorCountPref++
        otpStatus.value = OTPEditText.OTPStatus.ERROR
    }

    /**
     * When isAlreadySent is true there is no network call and the send time is kept, so the screen
     * goes on with the running countdown.
     */
    fun getValidateOTP(logonName: String, isAlreadySent: Boolean) {
        if (!isAlreadySent) {
            viewModelScope.launch(exceptionHandler) {
                val result = apiCall {
                    OtpApiHolder.otpApi.getValidateOtp(logonName)
                }
                if (result is ApiResult.Success) {
                    updateOtpSentTime(Date().time)
                    requestResult.value = true
                } else {
                    requestResult.value = false
                }
            }
        } else {
            requestResult.value = true
        }
    }

    fun getLogonPhoneOTP(phoneNumber: String, isAlreadySent: Boolean) {
        if (!isAlreadySent) {
            viewModelScope.launch(exceptionHandler) {
                val result = apiCall {
                    // With no current account the session id falls back to an empty string. The
                    // new phone is sent through the general user update call.
                    ApiProvider.userApi.updateUserData(AccountStore.getCurrentAccount()?.sessionId ?: "", getLanguageLocaleTag(), AccountStore.getLoginName(), phone = phoneNumber)
                }
                if (result is ApiResult.Success) {
                    updateOtpSentTime(Date().time)
                    requestResult.value = true
                } else {
                    requestResult.value = false
                }
            }
        } else {
            requestResult.value = true
        }
    }

    fun getEmailOTP(email: String, isAlreadySent: Boolean) {
        if (!isAlreadySent) {
            viewModelScope.launch(exceptionHandler) {
                val result = apiCall {
                    ApiProvider.userApi.updateUserData(AccountStore.getCurrentAccount()?.sessionId ?: "", getLanguageLocaleTag(), AccountStore.getLoginName(), email = email)
                }
                if (result is ApiResult.Success) {
                    updateOtpSentTime(Date().time)
                    requestResult.value = true
                } else {
                    requestResult.value = false
                }
            }
        } else {
            // Unlike the other request methods, this branch stamps the send time again, so the
            // next init computes the window from this moment.
            updateOtpSentTime(Date().time)
            requestResult.value = true
        }
    }

    fun getOTPRestorePassword(logonName: String, isAlreadySent: Boolean) {
        if (!isAlreadySent) {
            viewModelScope.launch(exceptionHandler) {
                val result = apiCall {
                    OtpApiHolder.otpApi.getOtpRestorePassword(logonName)
                }
                if (result is ApiResult.Success) {
                    updateOtpSentTime(Date().time)
                    requestResult.value = true
                } else {

                    requestResult.value = false
                }
            }
        } else {
            requestResult.value = true
        }
    }

    /**
     * When OtpErrorState.hasAttemptsLeft() is false, no request is made and noNetwork is set to
     * true instead.
     */
    fun confirmOTPRestorePassword(logonName: String, otp: String) {

        if (OtpErrorState.hasAttemptsLeft()) {
            viewModelScope.launch(exceptionHandler) {
                val result = apiCall {
                    OtpApiHolder.otpApi.confirmRestorePassword(logonName, otp)
                }
                if (result is ApiResult.Success) {
                    // SessionState receives the code and logon name only after the server confirms them.
                    SessionState.restoreOtpKey = otp
                    SessionState.restoreLogonName = logonName
                    // An empty string on validatedSignature serves as the success signal for this
                    // flow.
                    validatedSignature.value = ""
                } else {
                    incrementOtpErrorCount()
                }
            }
        } else {
            noNetwork.value = true
        }
    }

    fun validateOTP(logonName: String, key: String) {
        if (OtpErrorState.hasAttemptsLeft()) {
            viewModelScope.launch(exceptionHandler) {
                val result = apiCall {
                    OtpApiHolder.otpApi.validateOtp(logonName, key)
                }
                if (result is ApiResult.Success) {
                    val validateOtpBean = result.data
                    // Falls back to an empty string when the body, its data or the signature is
                    // missing.
                    val responseSignature = validateOtpBean?.data?.signature.orEmpty()

                    // A numeric logon name is stored together with the received signature
                    if (logonName.toBigIntegerOrNull() != null) {
                        // Example: with App.logonName "5550001" and a new numeric name "5550002",
                        // the flag turns true. With App.logonName empty, it stays false. A
                        // non-numeric name such as an email address leaves App untouched.
                        if (App.logonName != "") {
                            logonNameChanged = true
                        }
                        App.logonName = logonName
                        App.signature = responseSignature
                    }

                    // If the logon name has changed, check whether a user with it already exists
                    if (logonNameChanged) {
                        checkIsUserExist(responseSignature, logonName)
                    } else {
                        // Without active biometrics, check whether the user already exists
                        if (DatabaseHolder.db.utilDao().isBiometricActive() == true) {
                            validatedSignature.value = responseSignature
                        } else {
                            checkIsUserExist(responseSignature, logonName)
                        }
                    }

                } else {
                    incrementOtpErrorCount()
                }
            }
        } else {
            noNetwork.value = true
        }
    }

    /**
     * Observers tell the outcomes apart by emptiness: a successful existence check publishes "",
     * and any other result publishes the signature from validation.
     */
    private fun checkIsUserExist(responseSignature: String, logonName: String) {
        viewModelScope.launch(exceptionHandler) {

            val isExistResult = apiCall {

                // The current time in milliseconds goes along as the second argument of the check.
                ApiProvider.userApi.checkUserExist(logonName, System.currentTimeMillis())
            }

            if (isExistResult is ApiResult.Success) signature.value = ""
            else signature.value = responseSignature

        }
    }

    /**
     * Unlike validateOTP, there is no attempts check here, so a request is made on every call.
     */
    fun confirmEmailOTP(email: String, otp: String) {
        viewModelScope.launch(exceptionHandler) {
            val otpResult = apiCall {
                OtpApiHolder.otpApi.confirmOtp(email, otp)
            }
            if (otpResult is ApiResult.Success) {
                // The local email is written before the active account is read back. Reading first
                // would put the old email into AccountStore.
                DatabaseHolder.db.accountDao().updateEmail(email)
                AccountStore.setCurrentAccount(DatabaseHolder.db.accountDao().getActiveAccount())
                validatedSignature.value = ""
            } else {
                incrementOtpErrorCount()
            }
        }
    }

    /**
     * Same path as confirmEmailOTP, but it writes the confirmed phone into the stored account.
     */
    fun confirmLogonPhoneOTP(phone: String, otp: String) {
        viewModelScope.launch(exceptionHandler) {
            val otpResult = apiCall {
                OtpApiHolder.otpApi.confirmOtp(phone, otp)
            }
            if (otpResult is ApiResult.Success) {
                DatabaseHolder.db.accountDao().updatePhone(phone)
                AccountStore.setCurrentAccount(DatabaseHolder.db.accountDao().getActiveAccount())
                validatedSignature.value = ""
            } else {
                incrementOtpErrorCount()
            }
        }
    }

    /**
     * Changes the email directly without a code step. The server call comes first, and the local
     * database and AccountStore change only if it succeeds. The timer and error count are left
     * alone.
     */
    fun updateUserLoginEmail(email: String) {
        viewModelScope.launch(exceptionHandler) {
            val updateResult = apiCall {
                ApiProvider.userApi.updateUserData(AccountStore.getCurrentAccount()?.sessionId ?: "", getLanguageLocaleTag(), AccountStore.getLoginName(), email = email)
            }
            if (updateResult is ApiResult.Success) {
                DatabaseHolder.db.accountDao().updateEmail(email)
                AccountStore.setCurrentAccount(DatabaseHolder.db.accountDao().getActiveAccount())
                emailUpdateResult.value = true
            } else {
                emailUpdateResult.value = false
            }
        }
    }

    /**
     * Phone counterpart of updateUserLoginEmail; its result goes to phoneUpdateResult.
     */
    fun updateUserLoginPhone(phoneNumber: String) {
        viewModelScope.launch(exceptionHandler) {
            val updateResult = apiCall {
                ApiProvider.userApi.updateUserData(AccountStore.getCurrentAccount()?.sessionId ?: "", getLanguageLocaleTag(), AccountStore.getLoginName(), phone = phoneNumber)
            }
            if (updateResult is ApiResult.Success) {
                DatabaseHolder.db.accountDao().updatePhone(phoneNumber)
                AccountStore.setCurrentAccount(DatabaseHolder.db.accountDao().getActiveAccount())
                phoneUpdateResult.value = true
            } else {
                phoneUpdateResult.value = false
            }
        }
    }
}
