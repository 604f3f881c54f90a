/*
 * Lets one Observer serve two uses chosen by kind: kind 0 copies each emitted value into another
 * MutableLiveData, and any other kind ignores the value and treats the emission as a finished
 * feedback send.
 */
package androidx.camera.camera2.internal

import com.cyvabex.client.R
import com.cyvabex.client.ui.writefeedback.WriteFeedbackFragment
import kotlin.Pair
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ObserverAdapter(
    val target: Any?,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> run {
                val forwardedTo = target as MutableLiveData<Any?>
                // Assigning value calls setValue, so this relay must run on the main thread, where
                // LiveData delivers onChanged.
                forwardedTo.value = t
            }

            else -> run {
                val writeFeedbackFragment = target as WriteFeedbackFragment

                writeFeedbackFragment.binding.bSend.isEnabled = true
                // The current rating is sent as "app_rate" in the arguments of the thanks
                // destination, and the dialog is dismissed only after navigate returns.
                val appRate = writeFeedbackFragment.binding.rb.rating
                val pairs = arrayOf(Pair("app_rate", appRate))
                val bundle = bundleOf(*pairs)
                androidx.navigation.fragment.NavHostFragment.findNavController(writeFeedbackFragment).navigate(
                    R.id.navigation_thanks_for_feedback_root,
                    bundle,
                    null,
                )
                writeFeedbackFragment.dismiss()
                writeFeedbackFragment.dismiss()
            }
        }
    }
}
