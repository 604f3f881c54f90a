/*
 * Bridges an OkHttp Call to a suspended coroutine: as the call's Callback it resumes the
 * continuation with the response or the I/O error, and as a cancellation handler it cancels the
 * call.
 */
package com.cyvabex.client.util

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CallbackResumer(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : Callback, (Throwable?) -> Unit {
    override fun onFailure(call: Call, e: IOException) {
        // The failure of a call that has been cancelled is dropped instead of resuming the
        // continuation.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    // Cancels the HTTP call when the coroutine is cancelled.
    override fun invoke(e: Throwable?) {
        try {
            call.cancel()
        } catch (e: Throwable) {
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }
}
