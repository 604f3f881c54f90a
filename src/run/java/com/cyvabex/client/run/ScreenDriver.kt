package com.cyvabex.client.run

import android.app.Dialog
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import org.robolectric.RuntimeEnvironment
import com.cyvabex.client.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Drives the app under Robolectric the way a user would: finds views by id or text on the
 * activity and its dialogs, types, taps, goes back, lets time pass, and describes the screen.
 * The start command (AppRunner) and the tests use it.
 */
class ScreenDriver {
    init {
        setDeviceId()
    }

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Lets background work finish and the main looper run, with the clock moving on as it goes. */
    fun settle(millis: Long = 1500) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = millis
        while (left > 0) {
            Thread.sleep(50)
            looper.idleFor(Duration.ofMillis(50))
            left -= 50
        }
        looper.idle()
    }

    /** Settles until [condition] holds, for at most [millis]; true when it does. */
    fun waitFor(millis: Long = 10000, condition: () -> Boolean): Boolean {
        var left = millis
        while (left > 0) {
            if (runCatching(condition).getOrDefault(false)) return true
            settle(100)
            left -= 100
        }
        return runCatching(condition).getOrDefault(false)
    }

    /** The id name of the current navigation destination, e.g. "navigation_home_root". */
    val screen: String?
        get() = runCatching { activity.navController.currentDestination }.getOrNull()
            ?.let { runCatching { activity.resources.getResourceEntryName(it.id) }.getOrNull() }

    fun roots(): List<View> = listOf(activity.window.decorView) + dialogs().mapNotNull { it.window?.decorView }

    fun dialogs(): List<Dialog> {
        val fromFragments = mutableListOf<Dialog>()
        fun collect(fm: FragmentManager) {
            for (f in fm.fragments) {
                if (f is DialogFragment) f.dialog?.takeIf { it.isShowing }?.let { fromFragments += it }
                if (f.isAdded) collect(f.childFragmentManager)
            }
        }
        collect(activity.supportFragmentManager)
        return (ShadowDialog.getShownDialogs().filter { it.isShowing } + fromFragments).distinct()
    }

    fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun visibleViews(root: View): Sequence<View> = sequence {
        if (!root.isVisible) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(visibleViews(root.getChildAt(i)))
    }

    /** The views on screen, the top dialog's first. */
    fun views(): List<View> = roots().reversed().flatMap { visibleViews(it).toList() }

    fun findOrNull(key: String): View? {
        val views = views()
        return views.firstOrNull { idName(it) == key }
            ?: views.firstOrNull { it is TextView && it.text.toString().equals(key, ignoreCase = true) }
            ?: views.firstOrNull { it is TextView && it.text.toString().contains(key, ignoreCase = true) }
    }

    fun find(key: String): View = findOrNull(key) ?: error("no view with id or text \"$key\"")

    fun shows(key: String): Boolean = findOrNull(key) != null

    fun type(id: String, text: String) {
        val view = find(id) as? EditText ?: error("$id is not a text field")
        view.requestFocus()
        view.setText(text)
    }

    fun tap(key: String) {
        var view: View? = find(key)
        // A label inside a clickable row taps the row.
        while (view != null && !view.isClickable) view = view.parent as? View
        // A disabled control takes no touch.
        (view ?: error("\"$key\" is not clickable")).let { if (it.isEnabled) it.performClick() }
    }

    fun back() = activity.onBackPressedDispatcher.onBackPressed()

    /** What the screen shows: its destination, then each visible text, field and button by id. */
    fun describe(): String = buildString {
        appendLine("==== ${screen ?: "screen"} ====")
        roots().forEachIndexed { index, root ->
            if (index > 0) appendLine("---- dialog ----")
            for (view in visibleViews(root)) describe(view)?.let { appendLine("  $it") }
        }
        ShadowToast.getTextOfLatestToast()?.let { appendLine("  toast: \"$it\"") }
    }

    private fun describe(view: View): String? {
        val id = idName(view)
        val tag = id?.let { " $it" }.orEmpty()
        return when (view) {
            is EditText -> "field$tag: \"${view.text}\"" + (view.hint?.let { " (hint: $it)" } ?: "")
            is CompoundButton -> "switch$tag: \"${view.text}\" [${if (view.isChecked) "on" else "off"}]"
            is TextView -> when {
                view.text.isNullOrBlank() -> null
                view.isClickable -> "button$tag: \"${view.text}\"" + if (view.isEnabled) "" else " (disabled)"
                else -> "text$tag: \"${view.text}\""
            }
            is ImageView -> if (id != null && view.isClickable) "image button$tag" else null
            else -> if (id != null && view.isClickable && view.hasOnClickListeners()) "tap target$tag" else null
        }
    }

    companion object {
        /** The port of the app's api_base_url setting, where the stand-in backend is to listen. */
        fun backendPort(): Int = java.net.URI(RuntimeEnvironment.getApplication().getString(com.cyvabex.client.R.string.api_base_url)).port

        /** A device has an ANDROID_ID; Robolectric's settings start without one. */
        fun setDeviceId() {
            val resolver = RuntimeEnvironment.getApplication().contentResolver
            if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
                Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f")
            }
        }
    }
}
