/*
 * Runs one action on target chosen by kind. Kind 2 and every kind above 3 fall to the fragment's
 * delayed action, so target must be that fragment for them.
 */
package androidx.camera.camera2.internal

import android.os.HandlerThread
import com.cyvabex.client.ui.payments.result.SuccessPaidRootFragment

class RunnableDispatcher(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run(){
        when (kind) {
            0->{
                (target as androidx.camera.core.impl.j_2).a()

                return
            }
            // quitSafely lets messages that are already due finish before the looper stops.
            1->{
                (target as HandlerThread).quitSafely()

                return
            }
            3->{
                val fisClient = target as com.google.firebase.installations.a_2

                fisClient.c(false)

                return
            }
            else->{
                (target as SuccessPaidRootFragment).performDelayedAction()

                return
            }
        }
    }
}
