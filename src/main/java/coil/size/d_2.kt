/*
 * Resolves a view's size, suspending until the view's pre-draw pass when the size cannot be read
 * yet. Equality and hashing use the view together with the padding flag.
 */
package coil.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resolves the size from [view]; when it has none yet, waits for the view's next pre-draw.
 */
class d_2<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    override suspend fun size(): Size {
        // A non-null result from ViewSizeResolver.a_2.a is returned at once. Only on null does the
        // coroutine suspend, handing the continuation to an h_2 pre-draw listener built with this
        // resolver and the observer.
        return ViewSizeResolver.a_2.a(this) ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = h_2(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            continuation.invokeOnCancellation {
                // The captured observer may no longer be alive, and a dead ViewTreeObserver throws
                // on removal, so the view's current observer is used instead.
                val observer = if (viewTreeObserver.isAlive) viewTreeObserver else view.viewTreeObserver
                observer.removeOnPreDrawListener(preDrawListener)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is d_2<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
