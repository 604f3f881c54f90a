/*
 * Runs one of several two-argument tasks chosen by kind, with first and second cast to the types
 * that branch needs. Kinds 0 to 6 have their own branches, and any other kind falls to the last
 * one, which runs first as a Runnable. Mismatched arguments throw ClassCastException at the cast
 * before any work is done.
 */
package androidx.camera.camera2.internal

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.ImageSaver
import androidx.camera.core.`l0_2$d`
import androidx.camera.core.l0_2
import androidx.camera.core.r0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.firebase.concurrent.`j_2$a`
import com.google.firebase.concurrent.j_2
import com.cyvabex.client.R
import java.util.Date

class MultiArgRunnable(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val camera2CameraImpl = first as Camera2CameraImpl
                val useCaseName = second as String
                // The use case name appears in the message passed to q, then is passed to d.d, and
                // H runs last, after that update.
                camera2CameraImpl.q("Use case " + useCaseName + " INACTIVE", null)
                camera2CameraImpl.d.d(useCaseName)
                camera2CameraImpl.H()
            }
            1 -> {
                val surface = first as Surface
                val surfaceTexture = second as SurfaceTexture
                // Both objects are released, the Surface before the SurfaceTexture.
                surface.release()
                surfaceTexture.release()
            }
            2 -> {
                val executingExceptionHandler5 = first as r.b_2

                executingExceptionHandler5.b((second as CallbackToFutureAdapter.a_2))
            }
            3 -> {
                val invokeFailureContext = first as androidx.camera.core.c
                val future = second as androidx.camera.core.impl.n0_2.a_2

                future.b(invokeFailureContext)
            }
            4 -> {
                // kind == 4
                val backStackEntry = first as l0_2.h_2

                val frame = second as r0_2

                // The saver's inputs come from three places: the frame, fields of the enclosing
                // object e, and navBackStackEntry's F. The task is handed to m.execute instead of
                // being run directly here.
                val otherValue = backStackEntry.e as `l0_2$d`

                val navBackStackEntry = otherValue.`this$0`

                val future = navBackStackEntry.m

                future.execute(
                    ImageSaver(
                        frame,
                        otherValue.`val$a`,
                        frame.R().d(),
                        otherValue.`val$b`,
                        otherValue.`val$c`,
                        navBackStackEntry.F,
                        otherValue.`val$d`,
                    ),
                )
            }
            5 -> {
                val any = first as androidx.lifecycle.h_2
                val customer = second as Runnable

                // If offer returns false, check throws IllegalStateException with this message and
                // a() is never called, so a() runs only after the runnable is queued.
                check(any.d.offer(customer)) { "cannot enqueue any more runnables" }
                any.a()
            }
            6 -> {
                val textInputLayoutDateFormat = first as com.google.android.material.datepicker.d_2
                val invalidFormat = second as String
                val textInputLayout = textInputLayoutDateFormat.d
                // Builds a three-line error: the generic message, the expected pattern, and the
                // date from d0_2.h() formatted with v. Spaces become non-breaking spaces so that,
                // for a pattern like "dd MMM yyyy", the pattern and the example do not wrap
                // mid-value.
                val string = textInputLayout.context.getString(R.string.mtrl_picker_invalid_format)
                val format = java.lang.String.format(
                    textInputLayout.context.getString(R.string.mtrl_picker_invalid_format_use),
                    invalidFormat.replace(' ', '\u00a0'),
                )
                val canonicalFormat = java.lang.String.format(
                    textInputLayout.context.getString(R.string.mtrl_picker_invalid_format_example),
                    textInputLayoutDateFormat.v.format(
                        Date(
                            com.google.android.material.datepicker.d0_2.h().timeInMillis,
                        ),
                    ).replace(' ', '\u00a0'),
                )
                textInputLayout.setError("$string\n$format\n$canonicalFormat")
                textInputLayoutDateFormat.a()
            }

            else -> {
                val task = first as Runnable

                val future = second as j_2.b_2

                // Only Exception is caught and passed to o on the owning object, so Errors still
                // propagate out of run.
                try {
                    task.run()
                } catch (e: Exception) {
                    (future as `j_2$a`).`this$0`.o(e)
                }
            }
        }
    }
}
