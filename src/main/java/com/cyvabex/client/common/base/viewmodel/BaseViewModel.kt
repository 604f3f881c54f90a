/*
 * Base view model that gives subclasses account lookups, shared LiveData outputs and coroutine
 * helpers. Coroutines launched with exceptionHandler turn IO failures into a NetworkError on
 * networkErrorLiveData. The handler and apiCall share the persisted isBackendAvailable flag:
 * apiCall sets it on any successful response and the handler clears it on a server-side failure.
 * checkBanners and checkIfBiometricIsActive run on viewModelScope with that handler and deliver
 * their results through their own LiveData. backgroundScope runs on the IO dispatcher and is
 * cancelled in onCleared.
 */
package com.cyvabex.client.common.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.api.banners.data.BannerDataObjectApiModel
import com.cyvabex.client.common.base.error.NetworkError
import com.cyvabex.client.common.prefs.LocalPrefs
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.CallbackResumer
import livedata.ResultLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import database.DatabaseHolder
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import result.ApiResult
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

open class BaseViewModel : ViewModel() {

    companion object {
        val activeAccount: String?
            get() = AccountStore.getCurrentAccount()?.activeAccount

        val activeAccountName: String?
            get() = AccountStore.getCurrentAccount()?.activeAccountName

        fun hasActiveAccount(): Boolean {
            // False when there is no current account, no active account, or the active account is
            // an empty string.
            return AccountStore.getCurrentAccount()?.activeAccount?.isNotEmpty() ?: false
        }
    }

    val networkErrorLiveData = ResultLiveData<NetworkError>()
    val biometricActiveLiveData = ResultLiveData<Boolean>()
    val bannersLiveData = ResultLiveData<Pair<RecyclerView, List<BannerDataObjectApiModel>>>()

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; onCleared reads
     * backgroundScope, so the scope is created then if nothing used it before.
     */
    private val backgroundJob by lazy { SupervisorJob() }
    protected val backgroundScope by lazy { CoroutineScope(Dispatchers.IO + backgroundJob) }

    /**
     * Both flags are read from and written to LocalPrefs under these keys, so their values persist
     * outside this instance.
     */
    private var isNetworkAvailable by LocalPrefs.BooleanProperty("pref_key_network_available")
    private var isBackendAvailable by LocalPrefs.BooleanProperty("pref_key_backend_reachable")

    override fun onCleared() {
        // Cancels when the scope's Job is active or when there is no Job at all; an already
        // finished or cancelled scope is left alone.
        if (backgroundScope.coroutineContext[Job]?.isActive != false) {
            // initCause(null) fixes the cause as null, so no cause can be attached to this
            // exception later.
            backgroundScope.cancel(CancellationException("canceled while view model's clean procedure").also {
                it.initCause(null)
            })
        }
    }

    val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler()

    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only IOException and its subclasses produce an error; any other exception reaching
            // this handler is dropped without a report.
            if (exception is SocketTimeoutException || exception is IOException) {
                networkErrorLiveData.value =
                        when {
                            // With network marked available, a failure counts as SERVER and marks
                            // the backend unreachable; otherwise NETWORK is reported and the
                            // backend flag is left unchanged.
                            isNetworkAvailable -> {
                                // TLS handshake failures are not reported
                                if (exception is SSLHandshakeException) {
                                    // Returns before the assignment, so networkErrorLiveData keeps
                                    // its old value and isBackendAvailable is not touched.
                                    return
                                }
                                isBackendAvailable = false
                                NetworkError.SERVER
                            }
                            else -> NetworkError.NETWORK
                        }
            }
        }
    }

    suspend fun <T : Any> apiCall(request: suspend () -> Response<T>): ApiResult<T> {
        val response = withContext(Dispatchers.IO) { request() }

        return if (response.isSuccessful) {
            isBackendAvailable = true
            ApiResult.Success(response.body())
        } else {

            val status = response.code()
            // Without an error body, the result is Failure("", HTTP status, 0, 0).
            val errorMsg = response.errorBody()?.string() ?: return ApiResult.Failure("", status, 0, 0)

            var statusCode = 0
            var errorDesc = ""
            var threshold = 0
            // A non-empty body must be JSON with status_code and status_message, or JSONObject
            // throws; for example {"status_code":100023,"status_message":"m","threshold":5} with
            // HTTP 400 gives Failure("m", 400, 100023, 5).
            if (errorMsg.isNotEmpty()) {
                statusCode = JSONObject(errorMsg).getInt("status_code")
                errorDesc = JSONObject(errorMsg).getString("status_message")
                if (statusCode == 100023) {
                    threshold = JSONObject(errorMsg).getInt("threshold")
                }
            }
            ApiResult.Failure(errorDesc, status, statusCode, threshold)
        }
    }

    /**
     * Requests each banner URL one after another and keeps only those that answer successfully; if
     * any request throws, the loop aborts, bannersLiveData is not updated and the handler reports
     * the error.
     */
    fun checkBanners(view: RecyclerView, list: ArrayList<BannerDataObjectApiModel>) {
        viewModelScope.launch(exceptionHandler) {
            val drawableList = arrayListOf<BannerDataObjectApiModel>()
            val client = OkHttpClient()
            for (i in list) {
                val request = Request.Builder()
                    .url(i.url)
                    .build()
                val call = client.newCall(request)
                // suspends until the request completes, cancelling the call if the coroutine is cancelled
                val response = suspendCancellableCoroutine<okhttp3.Response> { continuation ->
                    val callback = CallbackResumer(call, continuation)
                    call.enqueue(callback)
                    continuation.invokeOnCancellation(callback)
                }
                // use closes the response so its connection is released after the status is read.
                if (response.use { it.isSuccessful }) {
                    drawableList.add(i)
                }
            }
            // Kept banners stay in input order and are paired with the given view so the observer
            // knows which list to fill.
            bannersLiveData.value = Pair(view, drawableList)
        }
    }

    fun checkIfBiometricIsActive() {
        viewModelScope.launch(exceptionHandler) {
            val biometricDao = DatabaseHolder.db.utilDao()
            biometricActiveLiveData.value = biometricDao.isBiometricActive()
        }
    }


}
