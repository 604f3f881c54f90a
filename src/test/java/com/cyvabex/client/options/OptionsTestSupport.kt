package com.cyvabex.client.options

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.database.MatrixCursor
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.DocumentsProvider
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyvabex.client.JobTest
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.data.model.Util
import com.cyvabex.client.run.ScreenDriver
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.getAndroidId
import database.DatabaseHolder
import kotlinx.coroutines.runBlocking
import java.io.File
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

/** The options tab of a user signed in as [JobTest.signedIn] leaves them. */
fun JobTest.openOptions(accounts: List<String> = listOf(JobTest.ACCOUNT)) {
    signedIn(accounts = accounts)
    app.dialogs().forEach { it.dismiss() }
    app.tap("navigation_options_root")
    reach("navigation_options_root")
}

/** A user who signed in before and has no personal account yet; the app is started. */
fun JobTest.signedInWithoutAccount() {
    ScreenDriver.setDeviceId()
    val userId = backend.addUser(JobTest.PHONE, JobTest.PASSWORD, "Shevchenko", "Taras", "Hryhorovych", emptyList())
    val session = backend.openSession(JobTest.PHONE, getAndroidId())
    val account = runBlocking {
        DatabaseHolder.db.utilDao().insert(Util(JobTest.PHONE_STORED))
        DatabaseHolder.db.accountDao().insertAccount(
            Account(0, "", JobTest.PHONE_STORED, "Taras", true, getAndroidId(), session, "", "",
                null, "Taras", "Shevchenko", "Hryhorovych", null, userId.toString())
        )
        DatabaseHolder.db.accountDao().getActiveAccount()!!
    }
    PasswordStore.savePassword(account.id, JobTest.PASSWORD)
    launch()
}

/** Sets the default time zone so that the device's clock reads [hour] o'clock now; answers the zone it replaced. */
fun atHour(hour: Int): TimeZone {
    val before = TimeZone.getDefault()
    var offset = (hour - ZonedDateTime.now(ZoneOffset.UTC).hour + 24) % 24
    if (offset > 14) offset -= 24
    TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    return before
}

/** The fragment of the current destination. */
fun JobTest.currentScreen(): Fragment =
    app.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()

/** A finger pulling [view] (a SwipeRefreshLayout) down from its top, as a pull-to-refresh does. */
fun JobTest.pullDown(view: ViewGroup) {
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
    for (i in 1..20) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100f, 10f + i * 40, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100f, 810f, 0))
    app.settle(500)
    // The spinner hears that its animation ended through View.onAnimationEnd, which a draw pass
    // calls; Robolectric runs view animations without drawing, so the end is told here.
    val spinner = (0 until view.childCount).map { view.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
    View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    app.settle(3000)
}

/** Draws [view] once, as the screen does after a change (a chart draws its marker then). */
fun draw(view: View) = view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))

/** A tap of a finger at (x, y) on [view]. */
fun JobTest.touch(view: View, x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    app.settle(500)
}

/**
 * The folder the user picks in the system's folder picker: a documents provider whose documents are
 * files in one directory (the tree's root document is the directory itself).
 */
class PickedFolderProvider : DocumentsProvider() {
    val dir: File by lazy { File(context!!.cacheDir, "picked").apply { deleteRecursively(); mkdirs() } }
    override fun onCreate() = true
    override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(arrayOf("root_id"))
    override fun queryDocument(documentId: String?, projection: Array<out String>?): Cursor = MatrixCursor(arrayOf("document_id"))
    override fun queryChildDocuments(parentId: String?, projection: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf("document_id"))
    override fun isChildDocument(parentDocumentId: String?, documentId: String?) = true
    override fun createDocument(parentDocumentId: String, mimeType: String, displayName: String) = "$parentDocumentId/$displayName"
    override fun openDocument(documentId: String, mode: String?, signal: CancellationSignal?): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(dir, documentId.substringAfter("/")), ParcelFileDescriptor.parseMode(mode ?: "r"))
}
