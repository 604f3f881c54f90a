/*
 * Runs one of eleven camera, Firebase or UI tasks chosen by kind, casting first and second to what
 * that branch needs. Most branches forward second to a method reached through first. Kind 2
 * post-processes a frame under a lock-guarded flag, kind 8 runs a Callable and routes its outcome,
 * and any kind above 9 sets up a camera preview for a fragment. A kind paired with the wrong
 * arguments throws ClassCastException.
 */
package androidx.camera.camera2.internal.compat

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.util.Log
import android.util.Size
import androidx.camera.camera2.internal.d2_2
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.a1_2
import androidx.camera.core.c1
import androidx.camera.core.impl.q0_2
import androidx.camera.core.l0_2
import androidx.camera.core.l1_2
import androidx.camera.core.m1_2
import androidx.camera.core.r0_2
import androidx.camera.core.u0_2
import androidx.camera.view.`PreviewView$a`
import com.google.firebase.concurrent.`j_2$a`
import com.google.firebase.concurrent.j_2
import com.cyvabex.client.ui.camera.CameraRootFragment
import app.ui.listeners.ClickListener
import java.util.Collections
import java.util.concurrent.Callable

class CameraTaskRunnable(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val cameraCaptureSessionCompatStateCallback25 =
                    first as f_2.c

                val cameraCaptureSession = second as CameraCaptureSession

                cameraCaptureSessionCompatStateCallback25.a.onActive(
                    cameraCaptureSession,
                )
            }
            1 -> {
                val alertMessage = first as t_2.b_2
                val parcelable = second as CameraDevice

                alertMessage.a.onClosed(parcelable)
            }
            2 -> {
                val androidUseCase6 = first as androidx.camera.core.u_2

                val frame = second as r0_2

                // i is read under lock h. When it is true the frame is not processed, but j is
                // still cleared and e() still runs.
                val size1: Boolean = synchronized(androidUseCase6.h) { androidUseCase6.i }

                if (!size1) {
                    val imageCaptureConfig13 =
                        Size(
                            frame.getWidth(),
                            frame.getHeight(),
                        )
                    // Only the first key of g.a().b() is used, together with the Int that g.a().a
                    // returns for it. An empty key set makes next() throw NoSuchElementException.
                    val iterator = androidUseCase6.g.a().b().iterator()
                    val str3 = iterator.next() as String
                    val num7 =
                        androidUseCase6.g.a().a(str3) as Int
                    val metadataImageProxy2 = l1_2(frame, imageCaptureConfig13, androidUseCase6.g)
                    // g is cleared right after it is handed to l1_2, so it must be set again
                    // before this branch runs for another frame; otherwise g.a() throws
                    // NullPointerException.
                    androidUseCase6.g = null
                    val setProcessResultImageProxy7 =
                        m1_2(Collections.singletonList(num7), str3)
                    setProcessResultImageProxy7.c(metadataImageProxy2)
                    // A failure in b.d is only logged, so the lock-guarded reset and e() below run
                    // whether or not processing succeeded.
                    try {
                        androidUseCase6.b.d(setProcessResultImageProxy7)
                    } catch (e7: Exception) {
                        val strFormat14 =
                            "Post processing image failed! " + e7.message
                        u0_2.b("CaptureProcessorPipeline", strFormat14)
                    }
                }
                synchronized(androidUseCase6.h) {
                    androidUseCase6.j = false
                }
                androidUseCase6.e()
            }
            3 -> {
                val surfaceProcessorInternal2 = first as c1.e_2

                val rootFragment = second as Exception

                val alertMessage = rootFragment.message
                val result = rootFragment.cause

                val imageCaptureConfig = (surfaceProcessorInternal2 as d2_2).d as l0_2.h_2

                val s = "ImageCapture"
                val s2 = "Processing image failed! $alertMessage"
                u0_2.b(s, s2)
                // After logging under the "ImageCapture" tag, the failure goes to b with code 2,
                // the message and the cause, and either of these may be null.
                imageCaptureConfig.b(2, alertMessage, result)
            }
            4 -> {
                val errorDescription = first as SurfaceRequest.g_2
                val emptyErrorHandler = second as SurfaceRequest.f_2

                (errorDescription as z.g_2).a(emptyErrorHandler)
            }
            5 -> {
                val snapshotV18 = first as q0_2

                val dataCallback1 = second as q0_2.a_2

                snapshotV18.a.i(dataCallback1)
            }
            6 -> {
                val camera2PreviewRequested = first as `PreviewView$a`

                camera2PreviewRequested.`this$0`.x1.a(second as SurfaceRequest)
            }

            7 -> {
                val topOfCallback2 = first as Map.Entry<*, *>

                val multipleCallback = second as v5.a_2

                (topOfCallback2.key as v5.b_2).a(multipleCallback)
            }

            8 -> {
                val droppedMessagesCallback = first as Callable<*>

                val syncFuture = second as j_2.b_2
                try {
                    // The result goes to n and any Exception goes to o. An Exception thrown by n
                    // itself is also caught and passed to o.
                    val value = droppedMessagesCallback.call()
                    (syncFuture as `j_2$a`).`this$0`.n(value)
                } catch (e: Exception) {
                    (syncFuture as `j_2$a`).`this$0`.o(e)
                }
            }

            9 -> {
                val notacionResponse = first as com.google.firebase.messaging.m_2

                val rootFragment = second as Intent

                com.google.firebase.messaging.m_2.a(rootFragment)
            }
            else -> {
                val listenableFuture = first as k4.a_2

                val cameraXBasic = second as CameraRootFragment

                // get() is outside the try, so a failure there leaves run instead of being logged.
                val cameraProvider = listenableFuture.get() as androidx.camera.lifecycle.d_2

                val preview = a1_2.b_2().e()
                // The preview is wired to the view's surface provider and stored on the fragment
                // before binding, because the binding call reads cameraXBasic.preview.
                preview.B(cameraXBasic.binding.previewView.getSurfaceProvider())
                cameraXBasic.preview = preview

                val cameraSelector = androidx.camera.core.o_2.c

                try {
                    cameraProvider.b()

                    // Bind use cases to camera
                    cameraProvider.a(
                        cameraXBasic, cameraSelector, cameraXBasic.preview, cameraXBasic.imageCapture, cameraXBasic.imageAnalysis
                    )

                    val captureView = cameraXBasic.binding.captureView
                    // The capture click listener is installed only when b() and a(...) both
                    // complete. If either throws an Exception, it is logged and the button gets no
                    // listener.
                    captureView.setOnClickListener(ClickListener(cameraXBasic, captureView, 2))
                } catch (exc: Exception) {
                    Log.e("CameraXBasic", "Use case binding failed", exc)
                }
            }
        }
    }
}
