/*
 * Gathers several one-method callbacks into a single class: kind picks the branch and target is
 * cast to whatever that branch expects, so a kind paired with the wrong target throws
 * ClassCastException at the cast. a, apply and b each test their own kind value (0, 3 and 8) and
 * send every other kind to the else branch, while c and e ignore kind entirely.
 */
package androidx.camera.camera2.internal

import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.RoomDatabase
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvabex.client.ui.consumption.ConsumptionRootFragment
import com.cyvabex.client.ui.payments.PaymentsRootFragment

class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : CallbackToFutureAdapter.b_2,
    l.a_2,
    a3.a_2.a_3,
    u0.d_2,
    y5.a_2.a_3,
    SwipeRefreshLayout.f_2 {
    /**
     * Hands the completer on and returns a fixed label, and the label is the only return value.
     */
    override fun a(completer: CallbackToFutureAdapter.a_2?): String =
        when (kind) {
            0 ->
                run {
                    val cameraCharacteristicsCompat = target as e0_2.f_2
                    cameraCharacteristicsCompat.a.j.a(completer, true)
                    "TorchOn"
                }

            else ->
                run {
                    val processingImageReader = target as androidx.camera.core.c1
                    // k is written while holding target.a's lock, so code that reads k under the
                    // same lock sees the completer.
                    synchronized(processingImageReader.a) {
                        processingImageReader.k = completer
                        "ProcessingImageReader-close"
                    }
                }
        }

    override fun apply(value: Any?): Any? =
        when (kind) {
            3 ->
                run {
                    // Here value is the receiver and target the argument, and both branches return
                    // null.
                    val mediaBrowserCorePrivate = target as String
                    (value as m1.b_2).n(mediaBrowserCorePrivate)
                    null
                }

            else ->
                run {
                    val database = target as RoomDatabase
                    database.i()
                    null
                }
        }

    override fun b() {
        when (kind) {
            8 ->
                run {
                    (target as ConsumptionRootFragment).viewModel.getConsumptionData()
                }

            else ->
                run {
                    (target as PaymentsRootFragment).viewModel.refresh()
                }
        }
    }

    override fun c(): Any? {
        val reportManager = target as y2.i_2
        val blockingExecutor = reportManager.b
        // Each item from target.b.x() goes to target.c.a with the constant 1, and an empty result
        // sends nothing.
        for (crashlyticsReportWithSessionId in blockingExecutor.x()) {
            reportManager.c.a(crashlyticsReportWithSessionId, 1)
        }
        return null
    }

    override fun e(b5: y5.b_2?) =
        run {
            val nativeSessionController = target as f5.c
            // 3 equals Log.DEBUG, so the line is written only when debug logging is enabled for
            // this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
            }
            // A null b5 throws at !! before anything is stored.
            val nativeSessionHandler = b5!!.get() as f5.a_2
            nativeSessionController.b.set(nativeSessionHandler)
        }
}
