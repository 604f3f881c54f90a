/*
 * Resumes a Boolean continuation once a Play services task completes, so a coroutine can wait on
 * the task.
 */
package app.payment

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class IsReadyCallback<TResult>(
    val continuation: Continuation<Boolean>,
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        try {
            // A null result becomes false, and an ApiException that getResult rethrows from a
            // failed task also resumes with false.
            continuation.resume(task.getResult(ApiException::class.java) as Boolean? ?: false)
        } catch (exception: ApiException) {
            continuation.resume(false)
        }
    }
}
