package com.cyvabex.client.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.util.calendar
import com.cyvabex.client.util.scheduleMetragesReminders
import java.text.SimpleDateFormat
import java.util.Calendar
import l0.n_2
import l0.o_2
import l0.s_2

class MetragesRemindBr : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val lastRemindMonthId = App.Prefs.getStringPref("lastMetrageRemindMonthId", "")
        // Remind at most once a month
        if (lastRemindMonthId != SimpleDateFormat("yyyyMM").format(calendar.time)) {
            val day = SimpleDateFormat("dd").format(calendar.time)
            // Only the 2nd of the month can post a reminder; on any other day this receiver does
            // nothing and reschedules nothing.
            if (day == "02") {
                val lastTabVisitMonth = App.Prefs.getStringPref("monthOfLastMetragesTabVisit", "")
                // Compares the two-digit month only, for example "05", with no year.
                val month: String = SimpleDateFormat("MM").format(calendar.time)
                // Skip the reminder if the metrages tab was already visited this month
                if (lastTabVisitMonth != month) {
                    val now = Calendar.getInstance()
                    // Only hour and minute are set, so seconds and millis keep the current values,
                    // and both bounds below are strict.
                    val start = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, 15)
                        set(Calendar.MINUTE, 0)
                    }
                    val end = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, 22)
                        set(Calendar.MINUTE, 0)
                    }

                    // Outside 15:00 to 22:00 nothing is saved, so rescheduling lets a later run
                    // try again the same day.
                    if (now > start && now < end) {
                        val launchIntent = Intent(context, MainActivity::class.java)
                        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        // A fixed request code of 998 means the same PendingIntent slot is reused
                        // each month.
                        val pendingIntent = PendingIntent.getActivity(
                                context, 998 /*Request code*/, launchIntent, PendingIntent.FLAG_IMMUTABLE
                        )
                        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

                        val notifBuilder = o_2(context, "111")
                        notifBuilder.s.icon = R.mipmap.ic_logo_104_ua
                        notifBuilder.f = o_2.b(context.resources.getString(R.string.metrages_remind))
                        val bigTextStyle = n_2()
                        bigTextStyle.b = o_2.b(context.resources.getString(R.string.metrages_remind))
                        notifBuilder.f(bigTextStyle)
                        notifBuilder.c(true)
                        notifBuilder.e(defaultSoundUri)
                        notifBuilder.s.defaults = Notification.DEFAULT_VIBRATE
                        notifBuilder.j = 1
                        notifBuilder.g = pendingIntent

                        val notificationManager = s_2(context)
                        val notification = notifBuilder.a()

                        // Notifications flagged for the side channel are queued there instead of being posted directly
                        if (notification.extras != null && notification.extras.getBoolean("android.support.useSideChannel")) {
                            val task = s_2.a_2(context.packageName, notification)
                            synchronized(s_2.e) {
                                if (s_2.f == null) {
                                    s_2.f = s_2.c(context.applicationContext)
                                }
                                s_2.f.b.obtainMessage(0, task).sendToTarget()
                            }
                            // The fixed id 123 matches the direct notify below, so any directly
                            // posted reminder is removed.
                            notificationManager.a_5.cancel(null, 123)
                        } else {
                            // Reusing id 123 replaces an earlier reminder instead of stacking a
                            // second one.
                            notificationManager.a_5.notify(null, 123, notification)
                        }
                        // Saved only after posting, so runs outside the time window stay eligible
                        // this month.
                        App.Prefs.putStringPref("lastMetrageRemindMonthId", SimpleDateFormat("yyyyMM").format(calendar.time))
                    } else {
                        context.scheduleMetragesReminders()
                    }
                }
            }
        }
    }
}
