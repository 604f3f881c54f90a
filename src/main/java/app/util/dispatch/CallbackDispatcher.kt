/*
 * One class serves several callback interfaces, and each override casts the shared target to the
 * type its job needs. That is a View for content committed from an input method, a mutable map for
 * cursor rows, an OperationalDataRootFragment for a data reload, and an e5.a_2 for an analytics
 * provider. An instance is only usable for the callback that matches its target's type; calling
 * another override makes its cast throw ClassCastException.
 */
package app.util.dispatch

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.appcompat.app.e0_2
import androidx.core.view.h0_2
import androidx.core.view.r0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationBarView
import com.cyvabex.client.ui.operationaldata.OperationalDataRootFragment
import java.util.HashSet
import java.util.concurrent.TimeUnit
import app.util.dispatch.g_2
import app.util.dispatch.k_2
import z2.p_2

class CallbackDispatcher(
    val target: Any
) :
    g_2,
    NavigationBarView.b_2,
    p_2.a_2<Cursor, Any?>,
    y5.a_2.a_3<a5.a_2>,
    com.google.android.material.tabs.d_2.b_2,
    SwipeRefreshLayout.f_2 {

    override fun a(inputContent: k_2, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        var extras = bundle
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // bit 1 asks for the permission request before the content is passed on
            val flag = flags and 1
            if (flag != 0) {
                try {
                    inputContent.a.b()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    // A failed request returns false without inserting anything.
                    return false;
                }
                val inputContentInfo = inputContent.a.e() as InputContentInfo;
                // Copies the incoming bundle rather than writing into it, so the caller's extras
                // stay unchanged.
                extras = if (extras == null) Bundle() else Bundle(extras)
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
            }
        }

        val clip = ClipData(inputContent.a.d(), ClipData.Item(inputContent.a.a()))
        // From API 31 the payload is built with g_2.a_2, and below that with g_2.c. Both receive
        // the same clip and flag.
        val compat: androidx.core.view.g_2.b_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            androidx.core.view.g_2.a_2(clip, 2)
        } else {
            androidx.core.view.g_2.c(clip, 2)
        }
        compat.a(inputContent.a.c())
        compat.setExtras(extras)
        // Reports success only when h0_2.k returns null for the built payload.
        return h0_2.k(view, compat.build()) == null
    }

    /**
     * Groups rows by the long in column 0 and returns null. It reads from the cursor's current
     * position to its end and does not close the cursor. For rows (5,x,y), (5,u,v) and (7,x,y),
     * the map gains key 5 with two entries and key 7 with one.
     */
    override fun apply(cursor: Cursor): Any? {
        val groups = target as MutableMap<Long, MutableSet<p_2.b_2>>
        while (cursor.moveToNext()) {
            val groupId = cursor.getLong(0)
            var entries = groups[groupId]
            // The first row of a group creates its set, so later rows with the same id add to that
            // set.
            if (entries == null) {
                entries = HashSet()
                groups[groupId] = entries
            }
            entries.add(
                p_2.b_2(
                    cursor.getString(1),
                    cursor.getString(2)
                )
            )
        }
        return null
    }

    override fun b() {
        val fragment = target as OperationalDataRootFragment
        // Reloads operational data for the fragment's current meterNo through its view model.
        fragment.viewModel.getOperationalData(fragment.meterNo)
    }

    override fun e(provider: y5.b_2<a5.a_2>) {
        val controller = target as e5.a_2
        val logger = r0_2.T1
        logger.q("AnalyticsConnector now available.")
        val analytics = provider.get() as a5.a_2
        val bridge = x2.e_2(analytics)
        val listener = e5.b_2()
        // Tries the "clx" origin first and falls back to "crash". A null result means neither
        // registration succeeded.
        var registered = analytics.b("clx", listener)
        if (registered == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            registered = analytics.b("crash", listener)
            if (registered != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
            }
        }
        if (registered != null) {
            logger.q("Registered Firebase Analytics listener.")
            val handler = e0_2(2)
            val executor = g5.c(bridge, TimeUnit.MILLISECONDS)
            // Under the controller's lock, each handler already in controller.c is passed to the
            // new handler. Only then are the listener and the controller both pointed at that same
            // handler and executor.
            synchronized(controller) {
                for (breadcrumbHandler in controller.c as ArrayList<h5.a_2>) {
                    handler.b(breadcrumbHandler)
                }
                listener.b = handler
                listener.a = executor
                controller.b = handler
                controller.a = executor
            }
        } else {
            logger.d0("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }
}
