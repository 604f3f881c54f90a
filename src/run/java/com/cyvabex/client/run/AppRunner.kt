package com.cyvabex.client.run

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyvabex.client.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The start command's host: launches MainActivity under Robolectric, prints what the screen shows
 * and takes plain commands from standard input, one a line (see README.md).
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {
    private lateinit var activity: MainActivity

    @Test
    fun run() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(2000)
        printScreen()
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val words = line.split(Regex("\\s+"), limit = 3)
            try {
                when (words[0]) {
                    "type" -> type(words.getOrNull(1) ?: error("type <id> <text>"), words.getOrNull(2).orEmpty())
                    "tap" -> tap(line.substringAfter(' ').trim().removeSurrounding("\""))
                    "back" -> activity.onBackPressedDispatcher.onBackPressed()
                    "show" -> Unit
                    "wait" -> settle(((words.getOrNull(1)?.toDoubleOrNull() ?: 2.0) * 1000).toLong())
                    "quit", "exit" -> return
                    else -> println("commands: type <id> <text> | tap <id or text> | back | show | wait [seconds] | quit")
                }
                settle(1500)
            } catch (e: Exception) {
                println("! ${e.message ?: e}")
            }
            printScreen()
        }
    }

    /** Lets background work finish and the main looper run, with the clock moving on as it goes. */
    private fun settle(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = millis
        while (left > 0) {
            Thread.sleep(50)
            looper.idleFor(Duration.ofMillis(50))
            left -= 50
        }
        looper.idle()
    }

    private fun roots(): List<View> =
        listOf(activity.window.decorView) + dialogs().mapNotNull { it.window?.decorView }

    private fun dialogs(): List<Dialog> {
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

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun visibleViews(root: View): Sequence<View> = sequence {
        if (!root.isVisible) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(visibleViews(root.getChildAt(i)))
    }

    private fun find(key: String): View {
        val views = roots().reversed().flatMap { visibleViews(it).toList() }
        return views.firstOrNull { idName(it) == key }
            ?: views.firstOrNull { it is TextView && it.text.toString().equals(key, ignoreCase = true) }
            ?: views.firstOrNull { it is TextView && it.text.toString().contains(key, ignoreCase = true) }
            ?: error("no view with id or text \"$key\"")
    }

    private fun type(id: String, text: String) {
        val view = find(id) as? EditText ?: error("$id is not a text field")
        view.requestFocus()
        view.setText(text)
    }

    private fun tap(key: String) {
        var view: View? = find(key)
        // A label inside a clickable row taps the row.
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: error("\"$key\" is not clickable")).performClick()
    }

    private fun printScreen() {
        val destination = runCatching { activity.navController.currentDestination }.getOrNull()
        val screen = destination?.let { runCatching { activity.resources.getResourceEntryName(it.id) }.getOrNull() }
        println("==== ${screen ?: "screen"} ====")
        roots().forEachIndexed { index, root ->
            if (index > 0) println("---- dialog ----")
            for (view in visibleViews(root)) describe(view)?.let { println("  $it") }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: \"$it\"") }
        System.out.flush()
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
}
