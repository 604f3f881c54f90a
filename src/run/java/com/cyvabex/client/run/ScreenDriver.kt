package com.cyvabex.client.run

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.DocumentsContract
import android.provider.DocumentsProvider
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvabex.client.common.ui.view.MeterNumberPickerView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.textfield.TextInputLayout
import com.shawnlin.numberpicker.NumberPicker
import org.robolectric.RuntimeEnvironment
import com.cyvabex.client.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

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

    /**
     * Types [text] into the field [id] (or into the field of the text layout [id]); a number picker
     * takes it as the user scrolls its digits to it, a rating bar as its stars.
     */
    fun type(id: String, text: String) {
        when (val view = find(id).let { (it as? TextInputLayout)?.editText ?: it }) {
            is MeterNumberPickerView -> {
                val digits = String.format(Locale.US, "%09.2f", text.toDouble()).replace(".", "")
                if (digits.length > 8) error("$id takes at most six whole digits")
                view.binding.run { listOf(npFirst, npSecond, npThird, npFourth, npFifth, npSixth, npSeventh, npEighth) }
                    .forEachIndexed { i, picker -> scroll(picker, digits[i] - '0') }
            }
            is NumberPicker -> scroll(view, text.toInt())
            is RatingBar -> view.rating = text.toFloat()
            is EditText -> {
                // A choose-only drop-down has no keyboard.
                if (!view.onCheckIsTextEditor()) error("$id takes no typing; pick one of its entries")
                view.requestFocus()
                view.setText(text)
            }
            else -> error("$id is not a text field")
        }
    }

    /** Turns [picker] to [value] as a scroll ends there: its listener hears of the change. */
    private fun scroll(picker: NumberPicker, value: Int) {
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(picker, value, true)
    }

    fun tap(key: String) {
        var view: View? = find(key)
        // A drop-down field opens and closes at a touch.
        if (view is AutoCompleteTextView) return touch(view, view.width / 2f, view.height / 2f)
        // A label inside a clickable row taps the row.
        while (view != null && !view.isClickable) view = view.parent as? View
        // A disabled control takes no touch.
        (view ?: error("\"$key\" is not clickable")).let { if (it.isEnabled) it.performClick() }
    }

    /** The entries of the drop-down [field], as its list shows them. */
    private fun entries(field: AutoCompleteTextView): List<String> =
        field.adapter?.let { adapter -> (0 until adapter.count).map { adapter.getItem(it).toString() } }.orEmpty()

    /** Chooses the entry of the drop-down [id] that shows [entry], or the entry of that number (from 1). */
    fun pick(id: String, entry: String) {
        val field = find(id) as? AutoCompleteTextView ?: error("$id is not a drop-down")
        val entries = entries(field)
        val index = entries.indexOfFirst { it.equals(entry, ignoreCase = true) }.takeIf { it >= 0 }
            ?: entry.toIntOrNull()?.minus(1)?.takeIf { it in entries.indices }
            ?: error("$id has no entry \"$entry\" (${entries.joinToString(" | ")})")
        field.showDropDown()
        settle(300)
        field.listSelection = index
        field.performCompletion()
        settle(300)
    }

    /** Pulls the refresh layout [id] (by default the screen's) down from its top, as a finger does. */
    fun pull(id: String? = null) {
        val layout = (if (id == null) views().firstOrNull { it is SwipeRefreshLayout } else find(id)) as? SwipeRefreshLayout
            ?: error("${id ?: "the screen"} has no pull to refresh")
        val t = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        for (i in 1..20) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100f, 10f + i * 40, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100f, 810f, 0))
        settle(500)
        // The spinner hears that its animation ended through View.onAnimationEnd, which a draw pass
        // calls; Robolectric runs view animations without drawing, so the end is told here.
        val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        settle(3000)
    }

    /** The keyboard's Done on the field [id]. */
    fun done(id: String) {
        (find(id) as? EditText ?: error("$id is not a text field")).onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** A finger's tap at ([x], [y]), in the view's own pixels. */
    fun touch(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A tap on the [n]th bar (from 1) of those the chart [key] shows. */
    fun touchBar(key: String, n: Int) {
        val chart = find(key) as? BarChart ?: error("$key is not a chart")
        val bars = bars(chart)
        touch(chart, (bars.getOrNull(n - 1) ?: error("$key shows ${bars.size} bars")).toFloat(), chart.height / 2f)
    }

    /** The middle pixel column of each bar the chart shows, from the left. */
    private fun bars(chart: BarChart): List<Int> =
        (0 until chart.width).groupBy { chart.getHighlightByTouchPoint(it.toFloat())?.x }
            .filterKeys { it != null }.values.map { it[it.size / 2] }

    /** The texts of the chart's marker at its highlighted bar, drawn as the screen draws it; none without one. */
    fun marker(chart: BarChart): List<String> {
        val marker = chart.marker ?: return emptyList()
        if (chart.highlighted == null || chart.width == 0) return emptyList()
        chart.draw(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)))
        return visibleViews(marker).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotBlank) }.toList()
    }

    /** Picks a range in the period field's date picker, typed in its text-input mode (mm/dd/yyyy). */
    fun pickRange(start: LocalDate, end: LocalDate) {
        val format = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        tap("et_date_period")
        settle()
        tap("mtrl_picker_header_toggle")
        settle()
        type("mtrl_picker_text_input_range_start", start.format(format))
        type("mtrl_picker_text_input_range_end", end.format(format))
        tap("confirm_button")
        settle(3000)
    }

    /** Back, as the device's key: the top dialog takes it first. */
    fun back() = dialogs().lastOrNull()?.onBackPressed() ?: activity.onBackPressedDispatcher.onBackPressed()

    /** Answers the biometric prompt: recognised, or cancelled (the app then goes on without it). */
    fun biometric(recognised: Boolean) {
        ShadowBiometricPrompt.getCurrentPrompt() ?: error("no biometric prompt is open")
        if (recognised) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        else ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
    }

    /** Answers the app's permission request as the user does: allowed, or denied. */
    fun permit(allow: Boolean) {
        val request = permissionRequest() ?: error("no permission is asked for")
        shadowOf(activity).nextStartedActivityForResult
        val permissions = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadowOf(RuntimeEnvironment.getApplication()).run { if (allow) grantPermissions(*permissions) else denyPermissions(*permissions) }
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The request went out as the system's permission screen, started for a result; its result
        // carries the answer and closes the request, so that a later one is asked again.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result }))
    }

    /**
     * Answers the system picker that the app started for a result, as the picker does: with the file
     * or the folder at [path] on this machine, or cancelled without one.
     */
    fun choose(path: String?) {
        val request = picker() ?: error("no picker is open")
        shadowOf(activity).nextStartedActivityForResult
        val uri = when {
            path == null -> null
            request.intent.action == Intent.ACTION_OPEN_DOCUMENT_TREE -> {
                Robolectric.buildContentProvider(FolderProvider::class.java).create(ProviderInfo().apply {
                    authority = FolderProvider.AUTHORITY; exported = true; grantUriPermissions = true
                    readPermission = android.Manifest.permission.MANAGE_DOCUMENTS; writePermission = readPermission
                })
                DocumentsContract.buildTreeDocumentUri(FolderProvider.AUTHORITY, File(path).absolutePath)
            }
            else -> Uri.fromFile(File(path))
        }
        shadowOf(activity).receiveResult(request.intent, if (uri == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
            uri?.let { Intent().setData(it) })
    }

    /** The screens that the app opened for no result (the dialer, the browser, the app's settings), not told yet. */
    private val opened = mutableListOf<Intent>()

    /** The system screen that the app started for a result and the user has not answered. */
    private fun request(): ShadowActivity.IntentForResult? {
        val shadow = shadowOf(activity)
        // Robolectric records an ordinary start as started for a result too, with request code -1.
        while (shadow.peekNextStartedActivityForResult()?.requestCode?.let { it < 0 } == true) opened += shadow.nextStartedActivityForResult.intent
        return shadow.peekNextStartedActivityForResult()
    }

    /** The app's unanswered request for permissions: the system's permission screen. */
    private fun permissionRequest() = request()?.takeIf { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }

    /** The system picker that the app started for a result and the user has not answered (a permission request is none). */
    private fun picker() = request()?.takeIf { it.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS }

    /** What the screen shows: its destination, then each visible text, field and button by id. */
    fun describe(): String = buildString {
        appendLine("==== ${screen ?: "screen"} ====")
        roots().forEachIndexed { index, root ->
            if (index > 0) appendLine("---- dialog ----")
            for (view in visibleViews(root)) describe(view)?.let { appendLine("  $it") }
        }
        ShadowToast.getTextOfLatestToast()?.let { appendLine("  toast: \"$it\"") }
        if (ShadowBiometricPrompt.getCurrentPrompt() != null) appendLine("  biometric prompt (biometric ok | biometric cancel)")
        permissionRequest()?.let {
            appendLine("  permission asked: ${it.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.joinToString()} (permit | deny)")
        }
        picker()?.let { appendLine("  picker open: ${it.intent.action} (choose <path> | choose)") }
        opened.forEach { appendLine("  opened: ${it.action}${it.dataString?.let { data -> " $data" }.orEmpty()}") }
        opened.clear()
    }

    private fun describe(view: View): String? {
        // A field inside a text layout shows the layout's hint, and goes by its id when it has none.
        val layout = (view.parent?.parent as? TextInputLayout)?.takeIf { view is EditText }
        val id = idName(view) ?: layout?.let { idName(it) }
        val tag = id?.let { " $it" }.orEmpty()
        val hint = ((view as? EditText)?.hint ?: layout?.hint)?.let { " (hint: $it)" }.orEmpty()
        return when (view) {
            is AutoCompleteTextView -> "drop-down$tag: \"${view.text}\"$hint" +
                if (view.isPopupShowing) entries(view).withIndex().joinToString("") { "\n    entry ${it.index + 1}: \"${it.value}\"" } else ""
            is EditText -> "field$tag: \"${view.text}\"$hint"
            is CompoundButton -> "switch$tag: \"${view.text}\" [${if (view.isChecked) "on" else "off"}]"
            is TextView -> when {
                view.text.isNullOrBlank() -> null
                view.isClickable -> "button$tag: \"${view.text}\"" + if (view.isEnabled) "" else " (disabled)"
                else -> "text$tag: \"${view.text}\""
            }
            is ImageView -> if (id != null && view.isClickable) "image button$tag" else null
            is RatingBar -> "stars$tag: ${view.rating}"
            is MeterNumberPickerView -> "meter digits$tag: ${view.getMeterValue()}"
            is BarChart -> "chart$tag: ${bars(view).size} bars" + marker(view).joinToString("") { " | marker: \"$it\"" }
            else -> if (id != null && view.isClickable && view.hasOnClickListeners()) "tap target$tag" else null
        }
    }

    /** The folders of this machine as the system's folder picker hands them on: a document's id is its path. */
    class FolderProvider : DocumentsProvider() {
        override fun onCreate() = true
        override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(arrayOf(DocumentsContract.Root.COLUMN_ROOT_ID))
        override fun queryDocument(documentId: String?, projection: Array<out String>?): Cursor =
            MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
        override fun queryChildDocuments(parentId: String?, projection: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
        override fun isChildDocument(parentDocumentId: String?, documentId: String?) = true
        /** Names the document as a device's provider does: with its type's extension when its name ends in another. */
        override fun createDocument(parentDocumentId: String, mimeType: String, displayName: String): String {
            val types = MimeTypeMap.getSingleton()
            val extension = types.getExtensionFromMimeType(mimeType)
            val name = if (extension == null || types.getMimeTypeFromExtension(displayName.substringAfterLast('.', "").lowercase()) == mimeType) displayName
            else "$displayName.$extension"
            return File(parentDocumentId, name).path
        }
        override fun openDocument(documentId: String, mode: String?, signal: CancellationSignal?): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(documentId), ParcelFileDescriptor.parseMode(mode ?: "r"))

        companion object {
            const val AUTHORITY = "com.cyvabex.client.run.folders"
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
